/*
 * Builds the body of a bottom sheet for deleting a key item: the title on one line, one action per
 * key the item holds, and a final action that targets both keys.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.syvetix.yunji_app.data.model.KeyItem

/** 删除密钥底部菜单内容 */
class DeleteKeySheetLambda(
    private val item: KeyItem,
    private val onDelete: (Boolean, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 24.dp)
        ) {
            Text(
                item.title,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(Modifier.height(8.dp))
            // The two flags given to onDelete pick the keys, the first for the content key
            // (plainKey) and the second for the link key, so this row sends (true, false).
            if (item.plainKey.isNotEmpty()) {
                SheetActionItem(Icons.Filled.Lock, "删除内容密钥", onClick = { onDelete(true, false) })
            }
            // Shown only when a link key exists, and sends (false, true).
            if (item.linkKey.isNotEmpty()) {
                SheetActionItem(Icons.Filled.Link, "删除链接密钥", onClick = { onDelete(false, true) })
            }
            // Always shown, even when both keys are empty, and sends (true, true).
            SheetActionItem(Icons.Filled.Delete, "全部删除", destructive = true, onClick = { onDelete(true, true) })
        }
    }
}
