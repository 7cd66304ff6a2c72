/*
 * Replaces search matches in a CodeEditor in one of two ways, chosen by `mode`: 0 replaces only
 * the current selection when it equals the query, and any other value rewrites every occurrence in
 * the whole text. Both paths read the query, replacement and case flag from Compose state at call
 * time. Both swallow exceptions from editor calls. After a single replacement, the match count and
 * position are recomputed through countMatches and findNextMatch. After replace-all, both counters
 * are reset to zero.
 */
package app.editor

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.ui.editor.EditorOps
import cn.syvetix.yunji_app.ui.editor.countMatches
import cn.syvetix.yunji_app.ui.editor.findNextMatch
import io.github.rosemoe.sora.widget.CodeEditor

/**
 * Implementing () -> Unit lets an instance be passed wherever a no-argument callback is expected.
 */
class ReplaceAction(
    val editor: CodeEditor?,
    val query: MutableState<String>,
    val replacement: MutableState<String>,
    val matchCase: MutableState<Boolean>,
    val matchCount: MutableIntState,
    val matchIndex: MutableIntState,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Replace the current selection when it matches the query
            0 -> {
                val e = editor
                if (e == null) return
                if (query.value.isEmpty()) return
                val target = query.value
                val repl = replacement.value
                val cs = matchCase.value
                var replaced = false
                try {
                    if (target.isEmpty()) return
                    val content = e.text
                    val cursor = e.cursor
                    val startIdx = cursor.left
                    val endIdx = cursor.right
                    // An empty selection (left equal to right) is never replaced, so this path
                    // only acts on a selected range.
                    if (startIdx != endIdx) {
                        val current = content.toString().substring(startIdx, endIdx)
                        val matches = if (cs) current == target else current.equals(target, ignoreCase = true)
                        if (matches) {
                            content.replace(startIdx, endIdx, repl)
                            // The caret moves to the end of the inserted text. For example, a
                            // selection 10..13 replaced with "ab" puts it at offset 12, which is
                            // converted to line and column.
                            val pos = EditorOps.toLineColumn(e, startIdx + repl.length)
                            e.setSelection(pos.first, pos.second)
                            replaced = true
                        }
                    }
                } catch (_: Exception) { }
                // Counters are refreshed only after a real replacement, so a non-matching
                // selection or a failed edit leaves them unchanged.
                if (replaced) {
                    countMatches(e, query, matchCase, matchCount, matchIndex)
                    findNextMatch(e, query, matchCase, matchIndex)
                }
            }
            // Replace every occurrence in the whole text
            else -> {
                val e = editor ?: return
                if (query.value.isEmpty()) return
                val target = query.value
                val repl = replacement.value
                val cs = matchCase.value
                try {
                    if (target.isEmpty()) return
                    val content = e.text
                    val text = content.toString()
                    // Matching is done on a lowercased copy when case is ignored. The found
                    // indexes cut the original `text`, so unmatched parts keep their casing.
                    val search = if (cs) text else text.lowercase()
                    val t2 = if (cs) target else target.lowercase()
                    val sb = StringBuilder()
                    var i = 0
                    var last = 0
                    var count = 0
                    while (true) {
                        // The search resumes after the previous match, so matches never overlap.
                        // For example, "aa" in "aaaa" is found at 0 and 2, giving two
                        // replacements.
                        val idx = search.indexOf(t2, i, ignoreCase = false)
                        if (idx < 0) break
                        sb.append(text.substring(last, idx))
                        sb.append(repl)
                        last = idx + t2.length
                        count++
                        i = last
                    }
                    // With no match the document is left untouched.
                    if (count > 0) {
                        sb.append(text.substring(last))
                        val replacedText = sb.toString()
                        try {
                            // The whole document is swapped in one edit. If that throws, setText
                            // is used instead.
                            content.replace(0, content.length, replacedText)
                        } catch (_: Exception) {
                            e.setText(replacedText)
                        }
                    }
                } catch (_: Exception) { }
                // The counters are reset even when nothing matched or an exception was swallowed.
                matchCount.intValue = 0
                matchIndex.intValue = 0
            }
        }
    }
}
