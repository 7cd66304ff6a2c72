/*
 * Provides stateless helpers for a sora CodeEditor: counting substring matches, working out a
 * Markdown list continuation prefix, re-indenting JSON text, and converting flat character offsets
 * to (line, column) pairs. toLineColumn links the editing helpers together. replaceSelection,
 * selectRange and toggleSurround read the cursor as offsets, edit or select by offset, then
 * convert back, because the editor's insert and cursor calls take line and column. The editing
 * helpers swallow exceptions, so a failed edit reports nothing to the caller.
 */
package cn.syvetix.yunji_app.ui.editor

import io.github.rosemoe.sora.widget.CodeEditor

/**
 * 编辑器相关的无状态工具方法集合。
 *
 * 这些方法只依赖入参（文本或 editor），以 `object` 内的 `@JvmStatic` 形式提供。
 */
object EditorOps {

    // 数 text 中起始位置不超过 limit 的 target 出现次数。
    @JvmStatic
    fun countOccurrencesUpTo(limit: Int, text: String, target: String): Int {
        var count = 0
        var from = 0
        while (true) {
            val v = text.indexOf(target, from)
            // The limit is inclusive, so a match starting exactly at limit counts; for example
            // "aaaa" with target "aa" and limit 2 finds matches at 0 and 2, giving 2.
            if (v < 0 || v > limit) break
            count++
            from = v + target.length
        }
        return count
    }

    // Markdown 列表续行前缀匹配。
    @JvmStatic
    fun getMarkdownListPrefix(line: String): String? {
        val trimmed = line.trimStart()
        // The indent is exactly the leading whitespace that trimStart removed, so the prefix keeps
        // tabs or spaces as written.
        val indent = line.substring(0, line.length - trimmed.length)
        return when {
            // Task-list forms are tested before the plain bullets, otherwise "- [ ] " would match
            // "- " first; both "[x]" and "[X]" continue as lowercase "- [x] ".
            trimmed.startsWith("- [ ] ") -> indent + "- [ ] "
            trimmed.startsWith("- [x] ") -> indent + "- [x] "
            trimmed.startsWith("- [X] ") -> indent + "- [x] "
            trimmed.startsWith("* [ ] ") -> indent + "* [ ] "
            trimmed.startsWith("+ [ ] ") -> indent + "+ [ ] "
            trimmed.startsWith("- ") -> indent + "- "
            trimmed.startsWith("* ") -> indent + "* "
            trimmed.startsWith("+ ") -> indent + "+ "
            trimmed.startsWith("> ") -> indent + "> "
            // An ordered item keeps its own number and the single whitespace after the dot, so "
            // 3. item" gives "  3. ".
            Regex("""^\d+\.\s""").find(trimmed) != null ->
                indent + Regex("""^\d+\.\s""").find(trimmed)!!.value
            else -> null
        }
    }

    // 简单的 JSON 美化（缩进格式化）
    @JvmStatic
    fun formatJson(json: String): String? {
        return try {
            val trimmed = json.trim()
            // Returns null for anything not starting with an object or array, such as a bare
            // number or string.
            if (trimmed.isEmpty() || (!trimmed.startsWith("{") && !trimmed.startsWith("["))) return null
            val sb = StringBuilder()
            var indent = 0
            var inString = false
            var escaped = false
            // Single pass: whitespace outside strings is dropped, and brackets and commas insert a
            // newline plus two spaces per level, so {"a":[1,2]} becomes {, then   "a": [, then
            // 1, and     2, then   ], then }, each on its own line.
            for (c in trimmed) {
                when {
                    // Checked before the quote case, so an escaped quote inside a string does not
                    // end the string.
                    escaped -> { sb.append(c); escaped = false }
                    c == '\\' -> { sb.append(c); escaped = true }
                    c == '"' -> { sb.append(c); inString = !inString }
                    inString -> sb.append(c)
                    c == '{' || c == '[' -> {
                        sb.append(c)
                        sb.append('\n')
                        indent++
                        sb.append("  ".repeat(indent))
                    }
                    c == '}' || c == ']' -> {
                        sb.append('\n')
                        indent--
                        if (indent < 0) indent = 0
                        sb.append("  ".repeat(indent))
                        sb.append(c)
                    }
                    c == ',' -> {
                        sb.append(c)
                        sb.append('\n')
                        sb.append("  ".repeat(indent))
                    }
                    c == ':' -> sb.append(": ")
                    c == ' ' || c == '\n' || c == '\r' || c == '\t' -> {} // skip
                    else -> sb.append(c)
                }
            }
            sb.toString()
        } catch (e: Exception) { null }
    }

    // 字符偏移 → (行, 列)
    @JvmStatic
    fun toLineColumn(editor: CodeEditor, offset: Int): Pair<Int, Int> {
        val text = editor.text
        val lineCount = text.lineCount
        if (lineCount <= 0) return Pair(0, 0)
        val safeOffset = offset.coerceIn(0, text.length)
        var consumed = 0
        for (line in 0 until lineCount) {
            // end is the offset just past the line's last character; the +1 below counts each line
            // break as one character.
            val end = consumed + text.getColumnCount(line)
            if (safeOffset <= end) {
                return Pair(line, safeOffset - consumed)
            }
            consumed = end + 1
        }
        // Reached only when the clamped offset lies past every line's end; the result is the end
        // of the last line.
        val last = lineCount - 1
        return Pair(last, text.getColumnCount(last))
    }

    // 替换当前选区/插入点为指定文本
    @JvmStatic
    fun replaceSelection(editor: CodeEditor, text: String) {
        try {
            val content = editor.text
            val start = editor.cursor.left.coerceIn(0, content.length)
            // Clamping end to at least start keeps the range ordered for both branches.
            val end = editor.cursor.right.coerceIn(start, content.length)
            if (start == end) {
                val pos = toLineColumn(editor, start)
                content.insert(pos.first, pos.second, text)
                val after = toLineColumn(editor, start + text.length)
                // Moves the cursor to just after the inserted text.
                editor.setSelection(after.first, after.second)
            } else {
                content.replace(start, end, text)
                val after = toLineColumn(editor, start + text.length)
                editor.setSelection(after.first, after.second)
            }
        } catch (_: Exception) {}
    }

    // 根据字符偏移选中一段文本
    @JvmStatic
    fun selectRange(editor: CodeEditor, startOffset: Int, endOffset: Int) {
        try {
            val start = toLineColumn(editor, startOffset)
            val end = toLineColumn(editor, endOffset)
            editor.setSelectionRegion(start.first, start.second, end.first, end.second)
        } catch (_: Exception) {
            // If selecting the region fails, the cursor is collapsed at endOffset instead.
            val end = toLineColumn(editor, endOffset)
            editor.setSelection(end.first, end.second)
        }
    }

    // 包裹/取消包裹当前选区（toggle 语义）。选区已被 surround 包裹时取消包裹，否则添加包裹；无选区时插入一对 surround。
    @JvmStatic
    fun toggleSurround(editor: CodeEditor, surround: String) {
        try {
            val content = editor.text
            val textLen = content.length
            val start = editor.cursor.left.coerceIn(0, textLen)
            val end = editor.cursor.right.coerceIn(start, textLen)
            // Snapshot taken before any edit, so the substring checks below use the original
            // offsets.
            val fullText = content.toString()
            if (start == end) {
                // 无选区：插入一对 surround，光标停在两者之间
                val pos = toLineColumn(editor, start)
                content.insert(pos.first, pos.second, surround + surround)
                // 光标移到两个 surround 之间
                val midPos = toLineColumn(editor, start + surround.length)
                editor.setSelection(midPos.first, midPos.second)
                return
            }
            // 有选区：检查是否已被同一 surround 包裹
            val selected = fullText.substring(start, end)
            // Both checks look only at the characters directly outside the selection and
            // bound-check first so substring cannot go out of range.
            val beforeOk = start >= surround.length &&
                fullText.substring(start - surround.length, start) == surround
            val afterOk = end + surround.length <= textLen &&
                fullText.substring(end, end + surround.length) == surround
            var newStart = start
            var newEnd: Int
            if (beforeOk && afterOk) {
                // 取消包裹：移除两侧 surround
                // 先删右侧再删左侧（避免偏移变化）
                content.replace(end, end + surround.length, "")
                content.replace(start - surround.length, start, "")
                newStart = start - surround.length
                // For "**bold**" with "bold" selected (start 2, end 6) and surround "**", the
                // result is "bold" with the selection at 0 to 4.
                newEnd = newStart + selected.length
            } else {
                // 添加包裹：在两侧插入 surround
                val wrapped = surround + selected + surround
                content.replace(start, end, wrapped)
                // The new selection is the text between the inserted markers, so toggling again
                // finds them on both sides and removes them.
                newStart = start + surround.length
                newEnd = newStart + selected.length
            }
            val s = toLineColumn(editor, newStart)
            val e = toLineColumn(editor, newEnd)
            try {
                editor.setSelectionRegion(s.first, s.second, e.first, e.second)
            } catch (_: Exception) {
                // If the region cannot be selected, only the cursor is placed at the selection's
                // end.
                editor.setSelection(e.first, e.second)
            }
        } catch (_: Exception) {}
    }
}
