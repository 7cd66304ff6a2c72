/*
 * Runs one of two search actions on a CodeEditor. Mode 0 selects the occurrence of query found
 * from the caret and stores its ordinal in matchIndex; any other mode delegates to findNextMatch.
 * Case-insensitive search lowercases both text and query with Locale.ROOT, and offsets found in
 * the lowercased copy are applied directly to the editor text.
 */
package app.editor

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.ui.editor.EditorOps
import cn.syvetix.yunji_app.ui.editor.findNextMatch

import io.github.rosemoe.sora.widget.CodeEditor

import java.util.Locale

class SearchReplaceAction(
    val editor: CodeEditor?,
    val query: MutableState<String>,
    val matchCase: MutableState<Boolean>,
    val matchIndex: MutableIntState,
    val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // A null editor or an empty query makes mode 0 a no-op, leaving matchIndex
                // unchanged.
                editor?.let { ce ->
                    if (query.value.isEmpty()) return@let
                    var newCount = 0
                    try {
                        val q = query.value
                        if (q.isEmpty()) return@let
                        val sourceFull = ce.text.toString()
                        val compareSource = if (matchCase.value) sourceFull else sourceFull.lowercase(
                            Locale.ROOT)
                        val compareQuery = if (matchCase.value) q else q.lowercase(Locale.ROOT)
                        // The caret is clamped into the text. indexOf treats the from-index -1
                        // (caret at 0) like 0.
                        val caretAbs = ce.cursor.left.coerceIn(0, sourceFull.length)
                        // The first match from caretAbs - 1 on is kept; only without one does the
                        // first match in the whole text win. With the caret at 5, matches at 4
                        // and 9 pick 4, while matches at 2 and 9 pick 9.
                        var idx = compareSource.indexOf(compareQuery, caretAbs - 1)
                        if (idx < 0) {
                            idx = compareSource.indexOf(compareQuery, 0)
                        }
                        // On a hit the match is selected, and countOccurrencesUpTo turns its
                        // offset into an ordinal among the matches. A failure in any step is
                        // swallowed.
                        if (idx >= 0) {
                            val endAbs = idx + compareQuery.length
                            EditorOps.selectRange(ce, idx, endAbs)
                            // 统计出现次数
                            newCount =
                                EditorOps.countOccurrencesUpTo(idx, compareSource, compareQuery)
                        }
                    } catch (_: Exception) {
                    }
                    // matchIndex is written only for a positive count, so a miss or an exception
                    // keeps the previous index.
                    if (newCount > 0) matchIndex.intValue = newCount
                }
            }
            else -> findNextMatch(editor, query, matchCase, matchIndex)
        }
    }
}
