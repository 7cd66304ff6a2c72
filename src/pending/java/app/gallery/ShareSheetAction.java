/*
 * Zero-argument action that forwards its captured context, text, title, link and clipboard to
 * ShareSheetKt.shareLink. The kind only chooses the final boolean: kind 0 passes false, and any
 * other kind passes true.
 */
package app.gallery;

import android.content.Context;

import androidx.compose.ui.platform.ClipboardManager;

import cn.syvetix.yunji_app.ui.share.ShareSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareSheetAction implements Function0 {

    public final int actionKind;
    public final Context context;
    public final String text;
    public final String title;
    public final String link;
    public final ClipboardManager clipboard;

    /**
     * The kind is the last parameter; a caller wanting the true variant may pass any nonzero
     * value, such as 1 or 5.
     */
    public ShareSheetAction(Context context, String s, String title, String link,
                     ClipboardManager manager, int i) {
        actionKind = i;
        this.context = context;
        text = s;
        this.title = title;
        this.link = link;
        clipboard = manager;
    }

    @Override
    public final Object invoke() {
        int i = actionKind;
        Context context = this.context;
        String text = this.text;
        String title = this.title;
        String link = this.link;
        ClipboardManager clipboard = this.clipboard;
        Unit result = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Every argument except the last comes straight from the fields, so both kinds
                // share the same link and clipboard.
                ShareSheetKt.shareLink(context, text, title, link, clipboard, false);
                break;
            default:
                ShareSheetKt.shareLink(context, text, title, link, clipboard, true);
                break;
        }
        return result;
    }
}
