/*
 * Buttons for the editor's top bar: one saves the current content, the other opens the
 * more-actions sheet.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun RowScope.EditorActionsRow(
    content: String,
    scope: CoroutineScope,
    onSave: (String) -> Unit,
    savedState: MutableState<Boolean>,
    showSheet: MutableState<Boolean>
) {
    // savedState is set only after onSave returns inside the coroutine, so if onSave throws, the
    // flag stays false and later exits still try to save.
    IconButton({ scope.launch { onSave(content); savedState.value = true } }) { Icon(Icons.Filled.Save, "保存") }
    IconButton({ showSheet.value = true }) { Icon(Icons.Filled.MoreVert, "更多操作") }
}
