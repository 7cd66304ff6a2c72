/*
 * Forwards the captured context, text and clipboard to shareInviteLink. The kinds differ only in
 * the last argument, which is false for kind 0 and true for any other kind. What that flag does is
 * decided inside shareInviteLink, not here.
 */
package invite.callbacks;

import android.content.Context;

import androidx.compose.ui.platform.ClipboardManager;

import cn.syvetix.yunji_app.ui.invite.InviteScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InviteCopyAction implements Function0<Unit> {
    public final int kind;
    public final Context context;
    public final String text;
    public final ClipboardManager clipboard;

    /**
     * Kind is stored first but given last to the constructor. Any value other than 0, including
     * negative ones, selects the call with true.
     */
    public InviteCopyAction(Context context, String text, ClipboardManager clipboard, int kind) {
        this.kind = kind;
        this.context = context;
        this.text = text;
        this.clipboard = clipboard;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                Context context = this.context;
                String text = this.text;
                ClipboardManager clipboardManager = this.clipboard;
                Unit unit = Unit.INSTANCE;
                InviteScreenKt.shareInviteLink(context, text, clipboardManager, false);
                return unit;
            }
            default: {
                Context context = this.context;
                String text = this.text;
                ClipboardManager clipboardManager = this.clipboard;
                Unit unit = Unit.INSTANCE;
                InviteScreenKt.shareInviteLink(context, text, clipboardManager, true);
                return unit;
            }
        }
    }
}
