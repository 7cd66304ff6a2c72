/*
 * Provides a Compose find-and-replace bar that searches a sora CodeEditor's full text with plain
 * string matching. SearchReplaceBar holds the query, replacement, case flag and two int states,
 * the 1-based position and the total, that drive the status line and button enablement. An effect
 * recounts matches whenever the query or case flag changes. The buttons read the editor text,
 * select a hit through EditorOps.selectRange and write the new position back. Both replace actions
 * edit the text first, then call countMatches, so the total reflects the edit before any further
 * navigation.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.github.rosemoe.sora.widget.CodeEditor

// ============================================================
//  编辑器搜索/替换栏（Compose 实现）
//  不依赖 sora 的 EditorSearcher
// ============================================================
@Composable
fun SearchReplaceBar(
    editor: CodeEditor?,
    onClose: () -> Unit
) {
    var query by remember { mutableStateOf("") }
    var replacement by remember { mutableStateOf("") }
    var caseSensitive by remember { mutableStateOf(false) }
    var expanded by remember { mutableStateOf(false) }
    // These are kept as MutableIntState objects rather than delegated vars so they can be passed
    // to the helper functions, which write them directly. matchIndex is 1-based for display, and 0
    // means no position has been set yet.
    val matchIndex = remember { mutableIntStateOf(0) }
    val matchCount = remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, this runs once when the bar enters composition and moves focus to the search
    // field so typing can start at once.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Restarts on every change of query or case flag. An empty query zeroes both states, which
    // also disables the previous and next buttons.
    LaunchedEffect(query, caseSensitive) {
        if (query.isEmpty()) {
            matchIndex.intValue = 0
            matchCount.intValue = 0
        } else {
            // The current values are wrapped in fresh states because the helper signatures take
            // MutableState. The helpers only read .value from these throwaway wrappers.
            countMatches(editor, mutableStateOf(query), mutableStateOf(caseSensitive), matchCount, matchIndex)
        }
    }

    // animateContentSize animates the bar's height when the replace row is shown or hidden.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ===== Top search row =====
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Search input
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester),
                    singleLine = true,
                    textStyle = androidx.compose.ui.text.TextStyle(fontSize = 14.sp),
                    placeholder = { Text("查找", fontSize = 14.sp) },
                    leadingIcon = {
                        Icon(
                            Icons.Default.Search,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    },
                    trailingIcon = {
                        // Case sensitive toggle
                        IconButton(
                            onClick = { caseSensitive = !caseSensitive },
                            modifier = Modifier.size(34.dp)
                        ) {
                            // The label's colour is the only indicator of the toggle: primary when
                            // matching is case-sensitive, muted otherwise.
                            Text(
                                "Aa",
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                                color = if (caseSensitive) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    },
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                        disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                        disabledBorderColor = Color.Transparent
                    )
                )
                Spacer(Modifier.width(2.dp))

                // Previous match
                IconButton(
                    onClick = {
                        val ed = editor
                        if (ed != null && query.isNotEmpty()) {
                            // Any exception while reading or selecting is swallowed, leaving the
                            // selection and the shown position as they were.
                            try {
                                val text = ed.text.toString()
                                // When matching ignores case, both the text and the query are
                                // lowercased, and offsets found in searchIn are then used as
                                // editor offsets.
                                val searchIn = if (caseSensitive) text else text.lowercase()
                                val searchQ = if (caseSensitive) query else query.lowercase()
                                // 从选区起点之前向前查找，找不到则从末尾回绕
                                val before = ed.cursor.left.coerceIn(0, text.length) - 1
                                // Finds the last match that starts strictly before the selection's
                                // left edge. For example, with "abcabc" and query "abc", selecting
                                // 3..6 gives before = 2 and idx = 0.
                                var idx = if (before >= 0) searchIn.lastIndexOf(searchQ, before) else -1
                                if (idx < 0) {
                                    // Wrap-around: with 0..3 selected, before is -1, so the last
                                    // match in the whole text (at 3) is taken.
                                    idx = searchIn.lastIndexOf(searchQ)
                                }
                                if (idx >= 0) {
                                    EditorOps.selectRange(ed, idx, idx + searchQ.length)
                                    // The value EditorOps.countOccurrencesUpTo returns for this
                                    // offset becomes the displayed position.
                                    matchIndex.intValue = EditorOps.countOccurrencesUpTo(idx, searchIn, searchQ)
                                }
                            } catch (_: Exception) {}
                        }
                    },
                    modifier = Modifier.size(38.dp),
                    enabled = matchCount.intValue > 0
                ) {
                    Icon(
                        Icons.Default.ExpandLess,
                        contentDescription = "上一个",
                        modifier = Modifier.size(18.dp)
                    )
                }

                // Next match
                IconButton(
                    onClick = {
                        findNextMatch(editor, mutableStateOf(query), mutableStateOf(caseSensitive), matchIndex)
                    },
                    modifier = Modifier.size(38.dp),
                    enabled = matchCount.intValue > 0
                ) {
                    Icon(
                        Icons.Default.ExpandMore,
                        contentDescription = "下一个",
                        modifier = Modifier.size(18.dp)
                    )
                }

                // Close button
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.size(38.dp)
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "关闭查找",
                        modifier = Modifier.size(18.dp)
                    )
                }
            }

            // ===== 匹配计数 =====
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows a prompt while the query is empty, a no-match notice when the total is
                // zero, and otherwise the position and the total.
                Text(
                    text = if (query.isEmpty()) "输入关键字查找"
                    else if (matchCount.intValue == 0) "无匹配"
                    else "第 ${matchIndex.intValue} 项 · 共 ${matchCount.intValue} 项",
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 4.dp),
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )

                // Expand for replace row
                TextButton(
                    onClick = { expanded = !expanded },
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp)
                ) {
                    Text(
                        if (expanded) "收起替换" else "替换",
                        fontSize = 13.sp
                    )
                    Spacer(Modifier.width(2.dp))
                    Icon(
                        if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }

            // ===== 替换行 =====
            if (expanded) {
                // The replacement field is rendered only while expanded, but its text survives
                // collapsing because it lives in remembered state.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    OutlinedTextField(
                        value = replacement,
                        onValueChange = { replacement = it },
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                        textStyle = androidx.compose.ui.text.TextStyle(fontSize = 14.sp),
                        placeholder = { Text("替换为", fontSize = 14.sp) },
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                            disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                            focusedBorderColor = Color.Transparent,
                            unfocusedBorderColor = Color.Transparent,
                            disabledBorderColor = Color.Transparent
                        )
                    )
                    Spacer(Modifier.width(8.dp))
                    TextButton(
                        onClick = {
                            val ed = editor
                            if (ed != null && query.isNotEmpty()) {
                                // 仅当当前选区正好是匹配项时才替换，然后跳到下一个
                                try {
                                    val cursor = ed.cursor
                                    if (cursor.isSelected) {
                                        // The selected text must equal the whole query, ignoring
                                        // case unless the toggle is on. A selection made by hand
                                        // that differs from the query is left untouched, and the
                                        // code just moves on.
                                        val selected = ed.text.subSequence(cursor.left, cursor.right).toString()
                                        if (selected.equals(query, ignoreCase = !caseSensitive)) {
                                            // The edit uses both ends of the selection as
                                            // line/column pairs rather than character offsets.
                                            ed.text.replace(
                                                cursor.leftLine, cursor.leftColumn,
                                                cursor.rightLine, cursor.rightColumn,
                                                replacement
                                            )
                                        }
                                    }
                                } catch (_: Exception) {}
                                // Recounting first keeps matchCount in line with the edited text.
                                // matchIndex is left alone here unless it was 0.
                                countMatches(
                                    editor, mutableStateOf(query), mutableStateOf(caseSensitive),
                                    matchCount, matchIndex
                                )
                                // The next search starts from the cursor's right edge as it stands
                                // after the edit, so the following match becomes selected.
                                findNextMatch(editor, mutableStateOf(query), mutableStateOf(caseSensitive), matchIndex)
                            }
                        },
                        enabled = query.isNotEmpty() && matchCount.intValue > 0
                    ) {
                        Text("替换当前", fontSize = 13.sp)
                    }
                    // Replace all is enabled whenever the query is non-empty, even when the total
                    // is zero.
                    TextButton(
                        onClick = {
                            val ed = editor
                            if (ed != null && query.isNotEmpty()) {
                                try {
                                    val text = ed.text.toString()
                                    // Kotlin's String.replace with ignoreCase replaces every
                                    // non-overlapping occurrence, scanning left to right. For
                                    // example, "Foo foo" with "foo" to "x" and the case flag off
                                    // gives "x x".
                                    val replaced = text.replace(query, replacement, ignoreCase = !caseSensitive)
                                    // When nothing matched, the editor is not touched at all.
                                    if (replaced != text) {
                                        val content = ed.text
                                        val lastLine = content.lineCount - 1
                                        content.replace(0, 0, lastLine, content.getColumnCount(lastLine), replaced)
                                    }
                                } catch (_: Exception) {}
                                // The recount usually yields 0 afterwards, unless the replacement
                                // itself contains the query.
                                countMatches(
                                    editor, mutableStateOf(query), mutableStateOf(caseSensitive),
                                    matchCount, matchIndex
                                )
                            }
                        },
                        enabled = query.isNotEmpty()
                    ) {
                        Text("全部替换", fontSize = 13.sp)
                    }
                }
            }
        }
        // Draws a rule along the bottom edge of the bar.
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
    }
}

// ========== 搜索/替换逻辑 ==========

fun findNextMatch(
    editor: CodeEditor?,
    query: MutableState<String>,
    caseSensitive: MutableState<Boolean>,
    matchIndex: MutableIntState
) {
    // A null editor or an empty query returns without touching the position.
    val ed = editor ?: return
    val q = query.value
    if (q.isEmpty()) return
    val cs = caseSensitive.value
    var newIndex = -1

    // Failures are swallowed; newIndex then stays -1 and the shown position is kept.
    try {
        val text = ed.text.toString()
        val searchIn = if (cs) text else text.lowercase()
        val searchQ = if (cs) q else q.lowercase()
        // Searching from the selection's right edge skips the current match but still finds one
        // that starts exactly where it ends. For example, "abcabc" with 0..3 selected finds 3.
        // With overlapping text, "aaa" and query "aa" with 0..2 selected finds nothing after 2 and
        // wraps back to 0.
        val startPos = ed.cursor.right.coerceIn(0, text.length)

        // 找下一个匹配：从当前选区之后（或光标处）开始，紧接着的匹配也能找到
        val idx = searchIn.indexOf(searchQ, startPos)
        if (idx >= 0) {
            EditorOps.selectRange(ed, idx, idx + searchQ.length)
            // Selecting before counting keeps the editor selection and the displayed position in
            // step for this hit.
            newIndex = EditorOps.countOccurrencesUpTo(idx, searchIn, searchQ)
        } else {
            // 从头开始
            val first = searchIn.indexOf(searchQ, 0)
            // If the query is absent everywhere, first is -1, nothing is selected and the position
            // is unchanged.
            if (first >= 0) {
                EditorOps.selectRange(ed, first, first + searchQ.length)
                // The wrap selects the first match, which is match 1.
                newIndex = 1
            }
        }
    } catch (_: Exception) {}

    // Only a positive result updates matchIndex; a miss (-1) leaves the shown position unchanged.
    if (newIndex > 0) {
        matchIndex.intValue = newIndex
    }
}

fun countMatches(
    editor: CodeEditor?,
    query: MutableState<String>,
    caseSensitive: MutableState<Boolean>,
    matchCount: MutableIntState,
    matchIndex: MutableIntState
) {
    // A null editor returns early and leaves both states as they were, unlike an empty query,
    // which sets the total to 0.
    val ed = editor ?: return
    val q = query.value
    val cs = caseSensitive.value
    var total = 0

    if (q.isNotEmpty()) {
        try {
            // Lowercasing both sides makes the count follow the same rule as the navigation
            // functions.
            val text = if (cs) ed.text.toString() else ed.text.toString().lowercase()
            val searchQ = if (cs) q else q.lowercase()
            var count = 0
            var start = 0
            while (true) {
                // Each search resumes after the end of the previous hit, so matches never overlap.
                // "aaaa" with "aa" counts 2, not 3, and "Foo foo FOO" with "foo" counts 3 ignoring
                // case but 1 with case on. The non-empty guard keeps start advancing.
                val idx = text.indexOf(searchQ, startIndex = start)
                if (idx < 0) break
                count++
                start = idx + searchQ.length
            }
            total = count
        } catch (_: Exception) {}
    }

    // An empty query or a swallowed exception publishes 0 here. A nonzero matchIndex is never
    // lowered, even when it exceeds the new total.
    matchCount.intValue = total
    // 有匹配但尚未定位时，指向第一个匹配
    if (matchCount.intValue > 0 && matchIndex.intValue == 0) {
        matchIndex.intValue = 1
    }
}
