/*
 * Wraps a copy-link action as a no-argument Kotlin function. The URL, share format and clipboard
 * are captured at construction. Each invoke passes them, together with the format's label, to
 * ShareSheetKt.copyLink.
 */
package cn.syvetix.yunji_app.ui.share;

import androidx.compose.ui.platform.ClipboardManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareCopyAction implements Function0<Unit> {
    public final ClipboardManager $clipboardManager;
    public final ShareFormat $format;
    public final String $url;

    public ShareCopyAction(String url, ShareFormat shareFormat, ClipboardManager clipboardManager) {
        this.$url = url;
        this.$format = shareFormat;
        this.$clipboardManager = clipboardManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ShareSheetKt.copyLink(this.$clipboardManager, this.$url, this.$format.getLabel());
        return Unit.INSTANCE;
    }
}
