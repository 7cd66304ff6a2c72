/*
 * Zero-argument callback that asks an ImagesViewModel to load again; both branches call load, so
 * kind does not change what happens.
 */
package app.ui.lists;

import cn.syvetix.yunji_app.ui.images.ImagesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImagesReloadAction implements Function0 {
    public final int kind;
    public final ImagesViewModel viewModel;

    public ImagesReloadAction(ImagesViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.load();
                // Unit.INSTANCE is returned because Function0 must yield a value to its Kotlin
                // callers.
                return Unit.INSTANCE;
            default:
                this.viewModel.load();
                return Unit.INSTANCE;
        }
    }
}
