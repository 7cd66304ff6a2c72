/*
 * Body of the editor's more-actions bottom sheet: a title, a row that switches back to the source
 * editor and, unless hideTheme is true, a row that opens theme selection. Each row first closes
 * the sheet through showSheet and then changes its own state.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.EditorSheetContent(
    content: String,
    hideTheme: Boolean,
    showSheet: MutableState<Boolean>,
    modeState: MutableState<Boolean>,
    themeState: MutableState<Boolean>,
    savedState: MutableState<Boolean>,
    onSwitchEditor: () -> Unit,
    onSave: (String) -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 24.dp)) {
        Text("更多操作", style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(8.dp))
        // Unsaved content is saved synchronously, before onSwitchEditor runs, so the switch keeps
        // the edits. Unlike the top bar's save button, this path does not set savedState.
        IconTitleRow(Icons.Filled.SwapHoriz, "切换编辑器", "返回源码编辑器") { showSheet.value = false; modeState.value = false; if (!savedState.value) onSave(content); onSwitchEditor() }
        if (!hideTheme) IconTitleRow(Icons.Filled.Palette, "主题样式", "切换分享链接的展示风格") { showSheet.value = false; themeState.value = true }
    }
}
