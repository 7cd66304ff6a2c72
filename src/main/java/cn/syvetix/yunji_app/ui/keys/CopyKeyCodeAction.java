/*
 * Copies the snippet for the current mode and index to the clipboard. It then uses the same index
 * to look up an entry in codeList and puts that entry in the toast text.
 */
package cn.syvetix.yunji_app.ui.keys;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.AndroidClipboardManager;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import cn.syvetix.yunji_app.ui.common.TopToast;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 复制 KEY 代码——把当前序号的代码片段写入剪贴板,并以列表中对应的名称 Toast 提示。
 */
public final class CopyKeyCodeAction implements Function0<Unit> {

    public final ClipboardManager clipboard;
    public final EncMode mode;
    public final List codeList;
    public final MutableState indexState;

    /**
     * The argument order differs from CopyDecryptedCodeAction: the index state comes first.
     */
    public CopyKeyCodeAction(final MutableState indexState, final ClipboardManager clipboard, final EncMode mode, final List codeList) {
        this.clipboard = clipboard;
        this.mode = mode;
        this.codeList = codeList;
        this.indexState = indexState;
    }

    @Override
    public final Unit invoke() {
        String snippet = KeyEditSheetKt.buildCodeSnippet(this.mode, ((Number) this.indexState.getValue()).intValue());
        ((AndroidClipboardManager) this.clipboard).setText(new AnnotatedString(snippet, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        // The index is read a second time and must be a valid position in codeList, or get throws
        // after the clipboard has already been set.
        java.lang.Object dName = this.codeList.get(((Number) this.indexState.getValue()).intValue());
        TopToast.show(dName + " 代码已复制", false);
        return Unit.INSTANCE;
    }
}
