/*
 * Builds the line-number tip from the editor's first visible line plus one (0 becomes 1) and "L",
 * via concatInt.
 */
package io.github.rosemoe.sora.widget.style.builtin

import app.util.ComposeHelpersKt
import io.github.rosemoe.sora.widget.CodeEditor
import io.github.rosemoe.sora.widget.style.LineNumberTipTextProvider

object DefaultLineNumberTip : LineNumberTipTextProvider {
    override fun getCurrentText(editor: CodeEditor): String {
        return ComposeHelpersKt.concatInt(editor.firstVisibleLine + 1, "L")
    }
}
