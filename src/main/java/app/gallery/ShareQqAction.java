/*
 * Holds two unrelated zero-argument actions in one class, chosen by which constructor is used. The
 * constructor taking an Activity sets kind 0: share a web page through QQShareManager, or copy the
 * link with ShareSheetKt.copyLink when there is no activity or QQ is not installed. The
 * state-based constructor sets kind 1: hide a QR state, then pass the other states and callbacks
 * to WysiwygEditorScreenKt.handleDialogConfirm. The Object fields are reused with different types
 * for each kind, so each cast in invoke matches only the constructor that set that kind.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ClipboardManager;

import cn.syvetix.yunji_app.QQShareManager;
import cn.syvetix.yunji_app.ui.common.TopToast;
import cn.syvetix.yunji_app.ui.share.ShareSheetKt;
import cn.syvetix.yunji_app.ui.wysiwyg.WysiwygEditorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShareQqAction implements Function0 {

    public final int actionKind;
    public final Object target;
    public final String shareText;
    public final Object context;
    public final Object title;
    public final Object link;
    public final Object clipboard;

    public ShareQqAction(Activity act, String shareText, Context context, String title, String link,
                  ClipboardManager clipboard) {
        actionKind = 0;
        target = act;
        this.shareText = shareText;
        this.context = context;
        this.title = title;
        this.link = link;
        this.clipboard = clipboard;
    }

    /**
     * Field reuse for kind 1: title holds the HTML state, link the fetch callback, context the
     * loading state, and clipboard the result callback.
     */
    public ShareQqAction(MutableState qrVisibleState, MutableState htmlState, Function0 onFetched,
                  MutableState loadingState, String shareText, Function1 onResult) {
        actionKind = 1;
        target = qrVisibleState;
        title = htmlState;
        link = onFetched;
        context = loadingState;
        this.shareText = shareText;
        this.clipboard = onResult;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0:
                Activity act = (Activity) target;
                ClipboardManager clipboard = (ClipboardManager) this.clipboard;
                String text = shareText;
                Unit result = Unit.INSTANCE;
                // With no activity, only the link is copied and no toast is shown, unlike the
                // QQ-missing branch below.
                if (act == null) {
                    ShareSheetKt.copyLink(clipboard, text, "");
                } else if (!QQShareManager.isQqInstalled((Context) context)) {
                    ShareSheetKt.copyLink(clipboard, text, "");
                    TopToast.show("未安装 QQ，已复制链接", false);
                } else {
                    // Reached only with a non-null activity and QQ installed; title and link must
                    // be Strings here.
                    QQShareManager.shareWebpage(act, (String) title, (String) link, text, 16);
                }
                return result;
            default:
                MutableState qrVisibleState = (MutableState) target;
                // The QR state is hidden before the confirm handler runs, so the handler already
                // sees it as false.
                qrVisibleState.setValue(false);
                Function1 onResult = (Function1) this.clipboard;
                WysiwygEditorScreenKt.handleDialogConfirm((MutableState) title, (Function0) link,
                        (MutableState) context, shareText, onResult);
                return Unit.INSTANCE;
        }
    }
}
