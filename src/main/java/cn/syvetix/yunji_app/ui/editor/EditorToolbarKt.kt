/*
 * Draws the editor's bottom bar as one sideways-scrolling row. For a Markdown file it shows a text
 * button for each entry of the symbol list, and each click builds a MarkdownInsertAction for the
 * given editor with that entry's variant. Two icon buttons come last and hand their clicks
 * straight to the caller's callbacks, so the bar keeps no state of its own.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.WrapText
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor.MarkdownInsertAction
import io.github.rosemoe.sora.widget.CodeEditor

/**
 * The Markdown symbols of the toolbar: label, what a screen reader says, and the
 * [MarkdownInsertAction] variant that inserts it.
 */
private val markdownSymbolBar = listOf(
    Triple("B", "粗体", 11), Triple("I", "斜体", 12), Triple("S", "删除线", 20),
    Triple("H1", "一级标题", 3), Triple("H2", "二级标题", 9), Triple("H3", "三级标题", 10),
    Triple("•", "无序列表", 13), Triple("1.", "有序列表", 14), Triple("☐", "任务列表", 16),
    Triple(">", "引用", 15), Triple("`", "行内代码", 18), Triple("```", "代码块", 19),
    Triple("🔗", "链接", 17), Triple("▦", "表格", 24), Triple("—", "分隔线", 23),
    Triple("==", "高亮", 21), Triple("||", "隐藏内容", 0),
)

/**
 * The editor's bottom bar: for Markdown the symbol buttons, then word wrap ([onAction]) and
 * inserting an image from the image host ([onShowDialog]).
 */
@Composable
fun EditorToolbar(
    editor: CodeEditor?,
    filePath: String,
    fileType: String,
    totalLines: Int,
    canSave: Boolean,
    dirty: Boolean,
    showSearch: Boolean,
    onAction: () -> Unit,
    onShowDialog: () -> Unit,
) {
    // The surface fills the width, and the row inside scrolls sideways. With seventeen symbols
    // plus two icons, the buttons that do not fit are reached by swiping rather than wrapping onto
    // a second line.
    Surface(color = MaterialTheme.colorScheme.surfaceContainer, modifier = Modifier.fillMaxWidth()) {
        // The scroll state is remembered, so the offset survives recomposition, and
        // navigationBarsPadding keeps the buttons above the system navigation bar.
        Row(
            Modifier.horizontalScroll(rememberScrollState()).navigationBarsPadding().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the exact label "Markdown" shows the symbols; any other file type gets just the
            // wrap and image buttons.
            if (fileType == "Markdown") {
                // Each triple is destructured: the label becomes the button text, the spoken text
                // its content description, and the variant goes to an insert action that is built
                // anew on each click with the editor as it is then, which may be null.
                markdownSymbolBar.forEach { (label, spoken, variant) ->
                    TextButton(
                        onClick = { MarkdownInsertAction(editor, variant).invoke() },
                        modifier = Modifier.semantics { contentDescription = spoken },
                    ) { Text(label, fontSize = 15.sp) }
                }
            }
            // Word wrap and the image sheet both live with the caller; these buttons only report
            // the click.
            IconButton(onClick = onAction) { Icon(Icons.AutoMirrored.Outlined.WrapText, contentDescription = "自动换行") }
            IconButton(onClick = onShowDialog) { Icon(Icons.Outlined.Image, contentDescription = "插入图片") }
        }
    }
}
