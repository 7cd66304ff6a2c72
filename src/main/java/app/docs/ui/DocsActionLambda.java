/*
 * Maps a small integer, fixed at construction, to one no-argument DocsViewModel call, so one class
 * can serve several buttons or event handlers that each need a Function0.
 */
package app.docs.ui;

import cn.syvetix.yunji_app.ui.docs.DocsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DocsActionLambda implements Function0 {
    // Selects which view-model action this instance runs.
    public final int action;
    public final DocsViewModel viewModel;

    public DocsActionLambda(DocsViewModel docsViewModel, int i) {
        this.action = i;
        this.viewModel = docsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.viewModel.exitSelecting();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.consumeEvict();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            case 3:
                this.viewModel.load();
                return Unit.INSTANCE;
            // Any action number outside 0 to 3 falls through to here and clears the active group
            // by passing null.
            default:
                this.viewModel.setActiveGroup(null);
                return Unit.INSTANCE;
        }
    }
}
