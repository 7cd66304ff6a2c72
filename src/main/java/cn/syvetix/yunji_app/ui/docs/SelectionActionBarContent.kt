/*
 * Lays out a single 48dp-tall bar for selection mode: the selected count on the left, then move,
 * delete and cancel actions pushed to the right end. The bar holds no state; each action only
 * invokes the callback passed in, so any confirmation and the actual move or delete happen in the
 * caller.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.common.TextAppButton
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt.cancelTextButton
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt.moveToGroupIcon

/**
 * 选择模式底部操作栏。
 * 显示已选数量、移动到分组、删除、取消选择。
 * 删除按钮使用 colorScheme.error。
 */
@Composable
internal fun SelectionActionBarContent(
    selectedCount: Int,
    exitSelection: () -> Unit,
    bulkMoveOpen: () -> Unit,
    onDelete: () -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 4.dp)
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shows the count exactly as passed in, for example 3 gives 已选 3 篇, with no special
        // wording for zero.
        Text(
            "已选 ${selectedCount} 篇",
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = FontWeight.Bold,
            ),
        )
        // The weighted spacer takes all free width, which is what pins the three actions to the
        // end of the row.
        Spacer(Modifier.weight(1f))
        IconButton(
            onClick = bulkMoveOpen,
            content = moveToGroupIcon,
        )
        IconButton(
            onClick = onDelete,
            content = {
                Icon(
                    Icons.Outlined.Delete,
                    contentDescription = "删除",
                    tint = cs.error,
                )
            },
        )
        // Cancel only calls exitSelection; whether the selected set is cleared is up to that
        // callback.
        TextAppButton(
            onClick = exitSelection,
            content = cancelTextButton,
        )
    }
}
