/*
 * Reloads the keys view model when invoked. Both branches of the kind switch call load(), so the
 * kind passed in has no effect on the outcome, and the result is always Unit.
 */
package app.ui.keyedit;

import cn.syvetix.yunji_app.ui.keys.KeysViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadKeysAction implements Function0 {
    public final int kind;
    public final KeysViewModel viewModel;

    public ReloadKeysAction(KeysViewModel keysViewModel, int kind) {
        this.kind = kind;
        this.viewModel = keysViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.load();
                break;
            default:
                this.viewModel.load();
                break;
        }
        return Unit.INSTANCE;
    }
}
