/*
 * Sets the selecting flag to false, then runs one view model call: kind 0 reloads, and any other
 * kind selects all.
 */
package app.anim;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.recycle.RecycleViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionResetAction implements Function0<Unit> {
    public final int kind;
    public final RecycleViewModel viewModel;
    public final MutableState selectingState;

    public SelectionResetAction(RecycleViewModel recycleViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = recycleViewModel;
        this.selectingState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // Both kinds clear the flag first, including the select-all kind, so selectAll
                // always runs with the flag already false.
                this.selectingState.setValue(false);
                this.viewModel.load();
                return Unit.INSTANCE;
            default:
                this.selectingState.setValue(false);
                this.viewModel.selectAll();
                return Unit.INSTANCE;
        }
    }
}
