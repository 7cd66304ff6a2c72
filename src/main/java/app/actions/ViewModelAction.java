/*
 * Binds a LimitsViewModel call to a no-argument callback chosen by kind. Kind 0 calls
 * batchToggle(true), 1 calls batchToggle(false), 2 calls clearSelection and 3 calls load. Every
 * branch returns Unit.
 */
package app.actions;

import cn.syvetix.yunji_app.ui.limits.LimitsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final LimitsViewModel viewModel;
    public final int kind;

    public ViewModelAction(LimitsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.viewModel.batchToggle(true);
                return Unit.INSTANCE;
            }
            case 1: {
                this.viewModel.batchToggle(false);
                return Unit.INSTANCE;
            }
            case 2: {
                this.viewModel.clearSelection();
                return Unit.INSTANCE;
            }
            case 3: {
                this.viewModel.load();
                return Unit.INSTANCE;
            }
        }

        // Any kind outside 0–3 also reloads, so an unknown kind behaves like kind 3.
        this.viewModel.load();
        return Unit.INSTANCE;
    }
}
