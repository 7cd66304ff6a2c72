/*
 * One-argument callback that ignores its argument. It calls GroupsScreenKt.beginRowDrag with the
 * captured haptic feedback, expanded state, drag offset state, height state and row title.
 */
package app.ui.common;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import cn.syvetix.yunji_app.ui.groups.GroupsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupsFeedbackHandler implements Function1 {
    public final int kind;
    public final MutableState dragOffsetState;
    public final State expandedState;
    public final HapticFeedback hapticFeedback;
    public final MutableFloatState heightState;
    public final String title;

    /**
     * expandedState is a read-only State, while dragOffsetState and heightState are mutable states
     * shared by reference with the screen.
     */
    public GroupsFeedbackHandler(String title, HapticFeedback hapticFeedback, State expandedState, MutableState dragOffsetState, MutableFloatState heightState, int kind) {
        this.kind = kind;
        this.title = title;
        this.hapticFeedback = hapticFeedback;
        this.expandedState = expandedState;
        this.dragOffsetState = dragOffsetState;
        this.heightState = heightState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object offset) {
        // The offset argument is never read, so any value, null included, gives the same call, and
        // every kind runs the same body.
        switch (this.kind) {
            case 0:
            default:
                GroupsScreenKt.beginRowDrag(this.hapticFeedback, this.expandedState, this.dragOffsetState, this.heightState, this.title);
                return Unit.a;
        }
    }
}
