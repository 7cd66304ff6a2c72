/*
 * Runs a share action as a no-argument callback. It first invokes beforeShare, then, if an
 * Activity was captured, shares a webpage with the title, summary and link through the QQ or
 * WeChat manager chosen by kind. With a null Activity only beforeShare runs, and the callback
 * still returns Unit.
 */
package app.lambdas;

import android.app.Activity;

import cn.syvetix.yunji_app.QQShareManager;
import cn.syvetix.yunji_app.WeChatShareManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareLambda implements Function0 {
    // 0 shares through QQ, anything else through WeChat.
    public final int kind;
    public final Function0 beforeShare;
    public final Activity activity;
    public final String title;
    public final String summary;
    public final String link;

    public ShareLambda(Function0 beforeShare, Activity activity, String title, String summary, String link, int kind) {
        this.kind = kind;
        this.beforeShare = beforeShare;
        this.activity = activity;
        this.title = title;
        this.summary = summary;
        this.link = link;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // beforeShare runs even when activity is null, and since it is invoked
                // unconditionally, a null beforeShare throws NullPointerException.
                this.beforeShare.invoke();
                Activity activity = this.activity;
                if (activity != null) {
                    String summary = this.summary;
                    String link = this.link;
                    QQShareManager.shareWebpage(activity, title, summary, link, 48);
                }
                return Unit.INSTANCE;
            }
            default: {
                this.beforeShare.invoke();
                Activity activity = this.activity;
                if (activity != null) {
                    String summary = this.summary;
                    String link = this.link;
                    WeChatShareManager.shareWebpage(activity, title, summary, link, false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
