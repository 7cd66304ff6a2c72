package accountactions;

import cn.syvetix.yunji_app.QqLoginCredential;
import cn.syvetix.yunji_app.ui.account.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import cn.syvetix.yunji_app.ui.common.TopToast;

/**
 * Branch 0 expects a QqLoginCredential; any other value expects a String passed to bindWechat. A
 * null argument returns Unit without calling the model.
 */
public final class CredentialCallback implements Function1<Object, Unit> {
    public final int branch;
    public final AccountViewModel model;

    public CredentialCallback(AccountViewModel accountViewModel, int i) {
        branch = i;
        this.model = accountViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (branch) {
            case 0:
                QqLoginCredential qqLoginCredential = (QqLoginCredential) obj;
                if (qqLoginCredential != null) {
                    String str = qqLoginCredential.getOpenid();
                    String str2 = qqLoginCredential.getAccessToken();
                    // The openid goes first and the access token second. The result shows as a toast.
                    this.model.bindQq(str, str2, toast("QQ 绑定成功", "QQ 绑定失败"));
                    break;
                }
                break;
            default:
                String str3 = (String) obj;
                if (str3 != null) {
                    // The WeChat bind shows its own pair of texts.
                    this.model.bindWechat(str3, toast("微信绑定成功", "微信绑定失败"));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /** Success shows [ok]; failure shows the server's message, or [failed] when there is none. */
    private static Function2<Boolean, String, Unit> toast(String ok, String failed) {
        return (success, message) -> {
            TopToast.show(success ? ok : message != null ? message : failed, false);
            return Unit.INSTANCE;
        };
    }
}
