/*
 * Zero-argument action that puts a fixed string on the clipboard as an AnnotatedString and then
 * shows a top toast with false as its second argument. Kind 0 and any other kind do the same
 * clipboard write and differ only in the wording of the toast.
 */
package app.gallery;

import androidx.compose.ui.platform.AndroidClipboardManager;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import cn.syvetix.yunji_app.ui.common.TopToast;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClipboardCopyAction implements Function0 {

    public final ClipboardManager clipboard;
    public final String text;
    public final int copyKind;

    public ClipboardCopyAction(ClipboardManager manager, String s, int i) {
        copyKind = i;
        clipboard = manager;
        text = s;
    }

    @Override
    public final Object invoke() {
        int i = copyKind;
        ClipboardManager clipboard = this.clipboard;
        String text = this.text;
        Unit result = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Empty span and paragraph-style lists give plain text with no styling. The
                // following cast needs the Android implementation, so any other ClipboardManager
                // throws ClassCastException.
                AnnotatedString clipText = new AnnotatedString(text, Collections.emptyList(), Collections.emptyList());
                ((AndroidClipboardManager) clipboard).setText(clipText);
                // The toast comes after the clipboard write, so it is shown only if setText
                // returned without throwing.
                TopToast.show("已复制链接", false);
                break;
            default:
                AnnotatedString copiedText = new AnnotatedString(text, Collections.emptyList(), Collections.emptyList());
                ((AndroidClipboardManager) clipboard).setText(copiedText);
                TopToast.show("链接已复制", false);
                break;
        }
        return result;
    }
}
