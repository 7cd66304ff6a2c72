/*
 * Copies one invite field to the clipboard and then confirms with a toast. Kind 0 copies the
 * invite code, and any other kind copies the invite link.
 */
package invite.callbacks;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import cn.syvetix.yunji_app.data.model.InviteData;
import cn.syvetix.yunji_app.ui.common.TopToast;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CopyInviteAction implements Function0<Unit> {
    public final int kind;
    public final ClipboardManager clipboard;
    public final InviteData inviteData;

    public CopyInviteAction(ClipboardManager clipboard, InviteData inviteData, int kind) {
        this.kind = kind;
        this.clipboard = clipboard;
        this.inviteData = inviteData;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        ClipboardManager clipboardManager = this.clipboard;
        InviteData inviteData = this.inviteData;
        switch (this.kind) {
            case 0: {
                // Empty span and paragraph style lists make this a plain-text copy, and the toast
                // is shown only after setText returns.
                clipboardManager.setText(new AnnotatedString(inviteData.getInviteCode(), Collections.emptyList(), Collections.emptyList()));
                TopToast.show("已复制邀请码", false);
                break;
            }
            default: {
                // Takes the same steps as kind 0 but with the invite link, so any non-zero kind,
                // including negative ones, copies the link.
                clipboardManager.setText(new AnnotatedString(inviteData.getInviteLink(), Collections.emptyList(), Collections.emptyList()));
                TopToast.show("已复制邀请链接", false);
                break;
            }
        }
        return unit;
    }
}
