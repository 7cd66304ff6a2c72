/*
 * Draws one recycle-bin row: a circular badge whose colour and icon depend on the two selection
 * flags, followed by the item's title and deletion time. Content is an extension on ColumnScope,
 * so it can only be called from inside a Column-based layout.
 */
package cn.syvetix.yunji_app.ui.recycle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.data.model.RecycleItem

internal class RecycleCardContent(
    private val isSelected: Boolean,
    private val isSelecting: Boolean,
    private val colorScheme: ColorScheme,
    private val item: RecycleItem,
) {
    @Composable
    fun ColumnScope.Content()
    {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 图标容器 40dp
            val bg = when {
                // Branch order matters here. The combined case must come before the plain
                // isSelected case, or it could never match. If isSelecting is true but isSelected
                // is false, the code falls through to the default 0.12 primary tint.
                isSelected && isSelecting -> colorScheme.primary.copy(alpha = 0.16f)
                isSelected -> colorScheme.outline.copy(alpha = 0.1f)
                else -> colorScheme.primary.copy(alpha = 0.12f)
            }
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(bg, shape = CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // This uses the same three conditions, in the same order, as bg above, so the
                // background and icon stay paired and must be changed together. For example,
                // isSelected=true with isSelecting=false gives a 0.1 outline tint and a 20dp
                // outlined circle.
                when {
                    isSelected && isSelecting -> Icon(Icons.Filled.Restore, contentDescription = null, tint = colorScheme.primary, modifier = Modifier.size(22.dp))
                    isSelected -> Icon(Icons.Outlined.Circle, contentDescription = null, tint = colorScheme.outline, modifier = Modifier.size(20.dp))
                    else -> Icon(Icons.Filled.Description, contentDescription = null, tint = colorScheme.primary, modifier = Modifier.size(22.dp))
                }
            }

            Spacer(modifier = Modifier.width(12.dp))

            // Weight 1f gives the text column whatever width is left after the 40dp badge and 12dp
            // spacer. That lets a long title ellipsize instead of widening the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 15.5.sp, fontWeight = FontWeight.Medium)
                )
                Spacer(modifier = Modifier.height(4.dp))
                // deleteTime is inserted as it is after the fixed label, so any date formatting
                // has to come from RecycleItem.
                Text(
                    text = "删除于 ${item.deleteTime}",
                    color = colorScheme.onSurfaceVariant,
                    fontSize = 11.sp
                )
            }
        }
    }
}
