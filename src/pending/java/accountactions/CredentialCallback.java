package accountactions;

import app.lambdas.SwitchFunction2;

import cn.syvetix.yunji_app.QqLoginCredential;
import cn.syvetix.yunji_app.ui.account.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Branch 0 expects a QqLoginCredential; any other value expects a String passed to bindWechat. A
 * null argument returns Unit without calling the model.
 */
public final class CredentialCallback implements Function1 {
    public final int branch;
    public final AccountViewModel model;

    public CredentialCallback(AccountViewModel accountViewModel, int i) {
        branch = i;
        this.model = accountViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (branch) {
            case 0:
                QqLoginCredential qqLoginCredential = (QqLoginCredential) obj;
                if (qqLoginCredential != null) {
                    SwitchFunction2 switchFunction2 = new SwitchFunction2(24);
                    String str = qqLoginCredential.openid;
                    String str2 = qqLoginCredential.accessToken;
                    // The openid goes first and the access token second. The result goes to a
                    // SwitchFunction2 handler.
                    this.model.bindQq(str, str2, switchFunction2);
                    break;
                }
                break;
            default:
                String str3 = (String) obj;
                if (str3 != null) {
                    // The WeChat bind uses a different SwitchFunction2 selector than the QQ bind.
                    SwitchFunction2 switchFunction22 = new SwitchFunction2(23);
                    this.model.bindWechat(str3, switchFunction22);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
