/*
 * Forwards each text change to the view model, then, if a sora CodeEditor is attached, refreshes
 * the undo and redo flags and, for Markdown, continues or ends list items. List handling compares
 * newText with the oldText captured at construction and reads the previous line around the caret.
 * It gets that line's prefix from EditorOps, then either inserts the next prefix at the caret or
 * strips an empty item. Exceptions from editor calls are dropped, so the user's change stands.
 */
package app.editor

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.ui.editor.EditorOps
import cn.syvetix.yunji_app.ui.editor.EditorViewModel

import io.github.rosemoe.sora.widget.CodeEditor

class EditorTextChangeListener(
    val oldText: String,
    val viewModel: EditorViewModel,
    val editorState: MutableState<CodeEditor?>,
    val language: String,
    val canUndoState: MutableState<Boolean>,
    val canRedoState: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(newText: String) {
        // The view model is told before the editor check, so it sees the change even with no
        // editor attached.
        viewModel.onUserChange(newText)
        editorState.value?.let { ce ->
            // ① 更新 undo/redo 状态
            try {
                // If a call throws, that flag and any not yet written keep their previous values.
                canUndoState.value = ce.canUndo()
                canRedoState.value = ce.canRedo()
            } catch (_: Exception) { }

            // ② Markdown 续行（列表自动补全）
            if (language == "Markdown" || language == "markdown") {
                val old = oldText
                try {
                    // Only growth counts: a deletion, or a replacement with no net length gain,
                    // never triggers continuation.
                    if (newText.length > old.length) {
                        val cursorOffset = ce.getCursor().left
                        // 找到当前行的起始位置
                        val lineStart = newText.lastIndexOf('\n', cursorOffset - 1)
                        // With a from-index of cursorOffset - 1, lastIndexOf returns -1 when no
                        // newline precedes the caret, including caret 0, so the current line then
                        // starts at offset 0.
                        val currentLineContent = newText.substring(lineStart + 1, cursorOffset)
                        // A caret on the first line has no previous line, so nothing happens
                        // there.
                        if (lineStart >= 0) {
                            // 上一行内容
                            val prevLineEnd = lineStart
                            // Example: for "1. x\n" with the caret at 5, lineStart is 4,
                            // prevLineStart is 0 and prevLine is "1. x".
                            val prevLineStart = newText.lastIndexOf('\n', prevLineEnd - 1) + 1
                            val prevLine = newText.substring(prevLineStart, prevLineEnd)
                            val prefix = EditorOps.getMarkdownListPrefix(prevLine)
                            // If prevLine trimmed equals the trimmed prefix and nothing precedes
                            // the caret, the first prefix.length characters of prevLine are
                            // removed. Otherwise a prefix is inserted only when the new line is
                            // still empty before the caret.
                            if (prefix != null) {
                                // 上一行内容基本就是这个前缀（即空列表项）
                                if (prevLine.trim() == prefix.trim() && currentLineContent.isEmpty()) {
                                    // 清除上一行前缀，结束列表
                                    ce.text.replace(
                                        prevLineStart,
                                        prevLineStart + prefix.length,
                                        ""
                                    )
                                } else {
                                    // 继续插入补全前缀
                                    val nowContent = currentLineContent
                                    // 只有在当前行还没有输入其它内容时才自动补
                                    if (nowContent.isEmpty()) {
                                        // 有序列表递增
                                        val num = Regex("""(\d+)\.\s""").find(prefix)
                                            ?.groupValues?.get(1)?.toIntOrNull()
                                        // The first digits-dot-whitespace run is incremented, so a
                                        // prefix holding "1. " yields "2. ". The new prefix is
                                        // only the number and ". ", so text around the number is
                                        // not carried over.
                                        val autoPrefix = if (num != null) "${num + 1}. " else prefix
                                        val (line, col) = EditorOps.toLineColumn(ce, cursorOffset)
                                        ce.text.insert(line, col, autoPrefix).also {
                                            // 光标移动到插入后
                                            val (nl, nc) = EditorOps.toLineColumn(
                                                ce,
                                                cursorOffset + autoPrefix.length
                                            )
                                            // The caret target is converted from the absolute
                                            // offset after the insert, because the prefix shifts
                                            // everything after cursorOffset.
                                            ce.setSelection(nl, nc)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (_: Exception) { }
            }
        }
    }
}
