/*
 * Carries out one about-screen menu action, chosen by branch, using a Context and a shared
 * MutableState. Branch 0 loads crash logs into the state, branch 1 shares a web page to QQ, and
 * branches 2 and 3 share to WeChat. Any other branch, including the 4 set by the two-argument
 * constructor, opens an image link in another app. The share and open branches first write false
 * to the state, directly or through setFlag, and report problems with a toast.
 */
package actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.QQShareManager;
import cn.syvetix.yunji_app.ui.about.AboutScreenKt;
import cn.syvetix.yunji_app.ui.common.TopToast;
import cn.syvetix.yunji_app.ui.settings.CrashLogs;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AboutMenuAction implements Function0 {
    public final int branch;
    public final MutableState state;
    public final Context context;

    public AboutMenuAction(Context context, MutableState mutableState) {
        branch = 4;
        state = mutableState;
        this.context = context;
    }

    public AboutMenuAction(Context context, MutableState mutableState, int i) {
        branch = i;
        this.context = context;
        state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object unit;
        MutableState state = this.state;
        Unit unit2 = Unit.INSTANCE;
        Context context = this.context;
        switch (branch) {
            case 0:
                state.setValue(CrashLogs.loadCrashLogs(context));
                return unit2;
            case 1:
                state.setValue(Boolean.FALSE);
                // QQ sharing needs an Activity; a non-Activity context, or a device without QQ,
                // gets a QQ-not-installed toast instead.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity != null && QQShareManager.isQqInstalled(context)) {
                    QQShareManager.shareWebpage(activity, "示例笔记", "文档一键托管为静态网页，生成可直链分享 · 个人笔记云存储", "https://notes.example", 48);
                } else {
                    TopToast.show("未安装 QQ", false);
                }
                return unit2;
            case 2:
                AboutScreenKt.setFlag(state, false);
                // Branch 2 passes false and branch 3 passes true to shareToWeChat; that flag is
                // the only difference between them.
                AboutScreenKt.shareToWeChat(context, false);
                return unit2;
            case 3:
                AboutScreenKt.setFlag(state, false);
                AboutScreenKt.shareToWeChat(context, true);
                return unit2;
            default:
                state.setValue(Boolean.FALSE);
                // Any Throwable from startActivity, such as no app being able to handle the link,
                // is caught and wrapped as a failure value instead of propagating.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://notes.example/images/photo.webp")));
                    unit = unit2;
                } catch (Throwable th) {
                    unit = ResultKt.createFailure(th);
                }
                // When this check is non-null, the user sees a toast saying no app was found to
                // open the link; either way the action returns Unit.
                if (Result.a(unit) != null) {
                    TopToast.show("未找到可打开该链接的应用", false);
                    return unit2;
                }
                return unit2;
        }
    }
}
