/*
 * Reloads invite data by calling load(true) on the view model. Kind 0, kind 1 and every other
 * value make the same call, so the kind never changes what happens.
 */
package invite.callbacks;

import cn.syvetix.yunji_app.ui.invite.InviteViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadInviteAction implements Function0<Unit> {
    public final int kind;
    public final InviteViewModel viewModel;

    /**
     * The constructor only stores the view model, so a null view model fails only when invoke
     * runs.
     */
    public ReloadInviteAction(InviteViewModel inviteViewModel, int kind) {
        this.kind = kind;
        this.viewModel = inviteViewModel;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.load(true);
                break;
            case 1:
                this.viewModel.load(true);
                break;
            default:
                this.viewModel.load(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
