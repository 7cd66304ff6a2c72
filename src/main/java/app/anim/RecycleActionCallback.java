/*
 * Runs one recycle view model action chosen by kind when invoked: kind 0 leaves selection mode,
 * and every other kind reloads. It returns Unit so it can stand in for a Kotlin no-argument
 * lambda.
 */
package app.anim;

import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;
import cn.syvetix.yunji_app.ui.recycle.RecycleViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecycleActionCallback implements Function0<Unit> {
    public final int kind;
    public final RecycleViewModel viewModel;

    public RecycleActionCallback(RecycleViewModel recycleViewModel, int i) {
        this.kind = i;
        this.viewModel = recycleViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        RecycleViewModel recycleViewModel = this.viewModel;
        // Case 1 and default do the same thing, so only kind 0 behaves differently.
        switch (this.kind) {
            case 0:
                List list = RecycleScreenKt.dateFormatters;
                recycleViewModel.exitSelecting();
                return unit;
            case 1:
                recycleViewModel.load();
                return unit;
            default:
                recycleViewModel.load();
                return unit;
        }
    }
}
