/*
 * Receives a login token and forwards it to LoginViewModel, taking the WeChat path when kind is 0
 * and the QQ path otherwise. Both paths wrap onSuccess in a ToolbarActionRunner, whose index 0 or
 * 1 makes it pass the WECHAT or QQ provider to onSuccess; onCancel goes to the view model
 * unchanged.
 */
package app.ui.callbacks;

import cn.syvetix.yunji_app.QqLoginCredential;
import cn.syvetix.yunji_app.ui.login.LoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Kind 0 handles a WeChat login code, any other kind a QQ credential.
public final class LoginResultHandler implements Function1<Object, Unit> {
    public final int kind;
    public final LoginViewModel viewModel;
    public final Function0 onCancel;
    public final Function1 onSuccess;

    public LoginResultHandler(LoginViewModel viewModel, Function0 onCancel, Function1 onSuccess, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onCancel = onCancel;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Unit invoke(Object token) {
        switch (this.kind) {
            case 0: {
                // A token of another type throws ClassCastException on this cast; a null token
                // skips the login call and only returns Unit.
                String str = (String) token;
                if (str != null) {
                    ToolbarActionRunner toolbarActionRunner = new ToolbarActionRunner(0, this.onSuccess);
                    this.viewModel.wechatLogin(str, toolbarActionRunner, this.onCancel);
                }
                return Unit.INSTANCE;
            }
            default: {
                QqLoginCredential credential = (QqLoginCredential) token;
                if (credential != null) {
                    ToolbarActionRunner action = new ToolbarActionRunner(1, this.onSuccess);
                    // Only the openid and the access token are taken from the credential, passed
                    // as separate arguments.
                    this.viewModel.qqLogin(credential.getOpenid(), credential.getAccessToken(), action, this.onCancel);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
