/*
 * Writes false to the shared Boolean state and then asks the account view model to log out,
 * passing onDone along. Both branches do exactly the same, so the branch number given to the
 * constructor does not change behaviour.
 */
package accountactions;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.account.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogoutAction implements Function0 {
    public final int branch;
    public final AccountViewModel model;
    public final Function0 onDone;
    public final MutableState state;

    public LogoutAction(AccountViewModel accountViewModel, Function0 function0, MutableState mutableState, int i) {
        branch = i;
        this.model = accountViewModel;
        this.onDone = function0;
        state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (branch) {
            case 0:
                state.setValue(Boolean.FALSE);
                // The state is set before logout is called, so it is already false even if logout
                // throws or is slow.
                model.logout(onDone);
                break;
            default:
                state.setValue(Boolean.FALSE);
                model.logout(onDone);
                break;
        }
        return Unit.INSTANCE;
    }
}
