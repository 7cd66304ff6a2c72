/*
 * Handles a tap on one entry of the option sheet. It marks the handled state true, reports the
 * entry's index to the selection callback, then passes the finish callback to BuildersKt.c inside
 * a new option-sheet block.
 */
package cn.syvetix.yunji_app.ui.common;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class OptionSelectAction implements Function0 {

    public final Function1 onSelect;

    public final int index;

    public final ContextScope scope;

    public final MutableState handledState;

    public final Function0 onFinished;

    public OptionSelectAction(Function1 onSelect, int index, ContextScope scope, MutableState handledState, Function0 onFinished) {
        this.onSelect = onSelect;
        this.index = index;
        this.scope = scope;
        this.handledState = handledState;
        this.onFinished = onFinished;
    }

    @Override
    public final Object invoke() {
        Function1 onSelect = this.onSelect;
        MutableState handledState = this.handledState;
        Function0 onFinished = this.onFinished;
        // Set first, so the handled flag is already true while onSelect runs and before the finish
        // block is created.
        handledState.setValue(Boolean.TRUE);
        // The index is fixed when the action is built, so each entry needs its own instance.
        onSelect.invoke(Integer.valueOf(this.index));
        BuildersKt.c(this.scope, null, null, new AppBottomSheetKt$OptionSheet$1$1$1$1$1(onFinished, null), 3);
        return Unit.INSTANCE;
    }
}
