/*
 * Copies one of two fixed links to the clipboard and confirms with a toast. Branch 0 copies the
 * site link with a site-link-copied toast, and any other branch copies the image link with an
 * image-link-copied toast. Both first write false to the shared state.
 */
package actions;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.AndroidClipboardManager;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import cn.syvetix.yunji_app.ui.common.TopToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CopyLinkAction implements Function0 {
    public final int branch;
    public final ClipboardManager clipboard;
    public final MutableState state;

    public CopyLinkAction(ClipboardManager clipboardManager, MutableState mutableState, int i) {
        branch = i;
        clipboard = clipboardManager;
        state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ClipboardManager clipboardManager = this.clipboard;
        MutableState state = this.state;
        switch (branch) {
            case 0:
                state.setValue(Boolean.FALSE);
                ((AndroidClipboardManager) clipboardManager).setText(new AnnotatedString("https://notes.example", null, 6));
                TopToast.show("官网链接已复制", false);
                return unit;
            default:
                state.setValue(Boolean.FALSE);
                ((AndroidClipboardManager) clipboardManager).setText(new AnnotatedString("https://notes.example/images/photo.webp", null, 6));
                TopToast.show("图片链接已复制", false);
                return unit;
        }
    }
}
