/*
 * Click action that builds a code snippet from the stored encryption mode and the index currently
 * held in indexState. It puts the snippet on the clipboard as plain AnnotatedString text and shows
 * a top toast.
 */
package cn.syvetix.yunji_app.ui.keys;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.AndroidClipboardManager;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import cn.syvetix.yunji_app.ui.common.TopToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 把当前模式与序号对应的代码片段写入剪贴板并 Toast 提示。
 */
public final class CopyDecryptedCodeAction implements Function0<Unit> {

    public final ClipboardManager clipboard;
    public final EncMode mode;
    public final MutableState indexState;

    public CopyDecryptedCodeAction(final ClipboardManager clipboard, final EncMode mode, final MutableState indexState) {
        this.clipboard = clipboard;
        this.mode = mode;
        this.indexState = indexState;
    }

    @Override
    public final Unit invoke() {
        // The index is read at click time, so the snippet follows the latest selection; the state
        // must hold a Number.
        String snippet = KeyEditSheetKt.buildCodeSnippet(this.mode, ((Number) this.indexState.getValue()).intValue());
        ((AndroidClipboardManager) this.clipboard).setText(new AnnotatedString(snippet, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        TopToast.show("已复制解密代码", false);
        return Unit.INSTANCE;
    }
}
