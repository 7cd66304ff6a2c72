/*
 * Builds the action menu for one document version: the class holds four click callbacks, and
 * Content draws four ActionRows (preview, restore, copy, delete) stacked in a padded, full-width
 * column. Each row passes its click straight to the matching callback.
 */
package cn.syvetix.yunji_app.ui.versions

import cn.syvetix.yunji_app.ui.docs.ActionRow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class VersionMenuSheetContent(
    private val onPreview: () -> Unit,
    private val onRestore: () -> Unit,
    private val onCopy: () -> Unit,
    private val onDelete: () -> Unit,
) {
    /**
     * Content is an extension on ColumnScope, so it can only be called from inside a column-scoped
     * lambda such as a sheet's content slot.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 24.dp)) {
            ActionRow(Icons.Filled.Visibility, "预览", onClick = onPreview)
            ActionRow(Icons.Filled.Restore, "恢复", onClick = onRestore)
            ActionRow(Icons.Filled.ContentCopy, "复制内容", onClick = onCopy)
            // Only the delete row passes isDestructive, so it alone gets ActionRow's destructive
            // styling.
            ActionRow(Icons.Filled.Delete, "删除", isDestructive = true, onClick = onDelete)
        }
    }
}
