/*
 * Restart lambda for the GroupRow composable. It stores every argument GroupRow needs and, when
 * invoked with a Composer and an int, calls GroupRow again with the same captured values.
 */
package app.ui.common;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cn.syvetix.yunji_app.ui.groups.GroupsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GroupsScreenContent implements Function2 {
    public final boolean checked;
    /**
     * Change flags captured at creation; bit 0 is forced on each time they are reused.
     */
    public final int changed;
    public final float cornerRadius;
    public final boolean expanded;
    public final int index;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final RoundedCornerShape shape;
    public final String title;

    public GroupsScreenContent(String title, int index, boolean checked, boolean expanded, float cornerRadius, RoundedCornerShape shape, Function0 onClick, Function0 onLongClick, Modifier modifier, int changed) {
        this.title = title;
        this.index = index;
        this.checked = checked;
        this.expanded = expanded;
        this.cornerRadius = cornerRadius;
        this.shape = shape;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The incoming int is ignored. The flags come from the captured changed value with bit 0
        // set, so a changed value of 6 becomes 7 before it passes through RecomposeScopeImplKt.a.
        int flags = RecomposeScopeImplKt.a(this.changed | 1);
        GroupsScreenKt.GroupRow(this.title, this.index, this.checked, this.expanded, this.cornerRadius, this.shape, this.onClick, this.onLongClick, this.modifier, composer, flags);
        return Unit.a;
    }
}
