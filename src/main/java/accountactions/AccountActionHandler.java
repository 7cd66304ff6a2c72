/*
 * Runs one of two account-screen actions as a no-argument Kotlin function, with the branch fixed
 * by the constructor's argument order: model first gives branch 0, state first gives branch 1.
 * Branch 0 takes a pending account name out of a shared state and removes that saved account.
 * Branch 1 clears the state and starts a WeChat login whose result goes to CredentialCallback's
 * WeChat-binding branch.
 */
package accountactions;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.WeChatShareManager;
import cn.syvetix.yunji_app.ui.account.AccountViewModel;
import cn.syvetix.yunji_app.ui.common.TopToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountActionHandler implements Function0 {
    public final int branch;
    public final MutableState state;
    public final AccountViewModel model;

    public AccountActionHandler(AccountViewModel accountViewModel, MutableState mutableState) {
        branch = 0;
        this.model = accountViewModel;
        this.state = mutableState;
    }

    public AccountActionHandler(MutableState mutableState, AccountViewModel accountViewModel) {
        branch = 1;
        this.state = mutableState;
        this.model = accountViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (branch) {
            case 0:
                MutableState mutableState = this.state;
                String str = (String) mutableState.getValue();
                // The state is cleared before removal, so it is reset even when it held no name,
                // and a null value removes nothing.
                mutableState.setValue(null);
                if (str != null) {
                    this.model.removeSavedAccount(str);
                }
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                // When requestLogin returns false the login could not start, and the user instead
                // sees a toast saying WeChat is missing or its login is unavailable.
                if (!WeChatShareManager.requestLogin(new CredentialCallback(this.model, 1))) {
                    TopToast.show("未安装微信或微信登录不可用", false);
                }
                return Unit.INSTANCE;
        }
    }
}
