/*
 * Renders one key item as a card: a title row with a private marker, a block for each non-empty
 * key, and edit and delete buttons at the bottom. The card keeps no state of its own, and every
 * action leaves it through the constructor callbacks. Copying reports which key was used through
 * an index, 0 for the content key and 1 for the link key, along with the Boolean that KeyInfoRow
 * passes up. The mode-change button either calls onUpgrade or sets the shared dialogState to true,
 * so whoever owns that state decides when to show the dialog.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.ui.common.TextAppButton

/**
 * All inputs arrive as constructor parameters, and dialogState is the only value the card writes,
 * only ever setting it to true.
 */
class KeyCardLambda(
    private val item: KeyItem,
    private val onCopy: (Int, Boolean) -> Unit,
    private val clipboardManager: ClipboardManager,
    private val isVip: Boolean,
    private val onUpgrade: () -> Unit,
    private val dialogState: MutableState<Boolean>,
    private val onEdit: () -> Unit,
    private val onRemove: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f gives the title the leftover width, so a long title is cut with an
                // ellipsis instead of pushing the private marker off the row.
                Text(
                    item.title,
                    modifier = Modifier.weight(1f),
                    fontSize = 15.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (item.isPrivate) {
                    Box(modifier = Modifier.padding(start = 8.dp)) {
                        Text(
                            "私密",
                            color = MaterialTheme.colorScheme.error,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            // The content key block, including its encryption mode line, appears only when
            // plainKey is non-empty.
            if (item.plainKey.isNotEmpty()) {
                // The lambda forwards KeyInfoRow's Boolean to onCopy with index 0, and
                // item.enablePlain is handed to KeyInfoRow unchanged.
                KeyInfoRow(
                    Icons.Filled.Lock,
                    "内容密钥",
                    item.plainKey,
                    item.enablePlain,
                    { onCopy(0, it) },
                    clipboardManager,
                )
                // The 26dp start padding indents the mode line relative to the key row above it.
                Row(
                    modifier = Modifier.padding(start = 26.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Filled.Shield,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Spacer(Modifier.width(4.dp))
                    // encryptModeById turns the stored mode id into a mode, and only its label is
                    // shown.
                    Text(
                        encryptModeById(item.encryptMode).label,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Only VIP users may change the mode; others get the dialog
                    TextAppButton(onClick = {
                        if (isVip) onUpgrade() else dialogState.value = true
                    }) {
                        Text("更改")
                    }
                }
            }
            // The link key gets only a KeyInfoRow, which copies with index 1 and has no mode line.
            if (item.linkKey.isNotEmpty()) {
                KeyInfoRow(
                    Icons.Filled.Link,
                    "链接密钥",
                    item.linkKey,
                    item.enableLink,
                    { onCopy(1, it) },
                    clipboardManager,
                )
            }
            // Arrangement.End pushes the edit and delete buttons to the right edge, and delete
            // only calls onRemove, so any confirmation is left to the caller.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                TextAppButton(onClick = onEdit) {
                    Text("编辑")
                }
                TextAppButton(onClick = onRemove) {
                    Text("删除")
                }
            }
        }
    }
}
