/*
 * Holds fixed composable lambdas (text labels, icons, empty-state boxes and spacers) as values of
 * one singleton object, so screens can pass the same lambda instances into slot parameters of
 * buttons, chips and lazy lists. Nothing here holds state; each lambda only reads the current
 * MaterialTheme when it is drawn. Several values are typed with a receiver (RowScope,
 * LazyItemScope or LazyStaggeredGridItemScope), which limits them to slots that supply that
 * receiver. This is why the empty-state and spacer content appears twice, once for lazy lists and
 * once for staggered grids.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.DriveFileMove
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DocsScreenKt {
    /**
     * Draws nothing, for slots that demand a lambda but should stay blank.
     */
    val emptyContent: @Composable () -> Unit = {}

    val defaultGroupText: @Composable () -> Unit = {
        androidx.compose.material3.Text(text = "默认分组")
    }

    val documentTitleText: @Composable () -> Unit = {
        androidx.compose.material3.Text(text = "文档标题")
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so this label can be
     * passed straight to a text button.
     */
    val cancelTextButton: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = "取消")
    }

    /**
     * Unlike folderIcon and checklistIcon, this icon has a content description, so accessibility
     * services announce it rather than skipping it as decorative.
     */
    val moveToGroupIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = Icons.AutoMirrored.Outlined.DriveFileMove,
            contentDescription = "移至分组"
        )
    }

    /**
     * Sized to 20 dp, smaller than the 24 dp Material icon default, likely so it sits beside chip
     * or menu text.
     */
    val folderIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = Icons.Outlined.Folder,
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.size(20.dp)
        )
    }

    val groupManagementText: @Composable () -> Unit = {
        androidx.compose.material3.Text(text = "分组管理")
    }

    val checklistIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = Icons.Filled.Checklist, // 使用一个表示列表的图标
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.size(20.dp)
        )
    }

    val multiSelectText: @Composable () -> Unit = {
        androidx.compose.material3.Text(text = "多选")
    }

    /**
     * Same box as emptyDocsText, but typed for LazyItemScope so it can be a list item. Any change
     * to the wording or padding must be made in both.
     */
    val emptyDocsBox: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp),
            contentAlignment = Alignment.Center
        ) {
            Text("没有匹配的文档", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    /**
     * Adds a fixed 60 dp blank list item. It must stay equal to spacerItem by hand if lists and
     * grids should match.
     */
    val spacerItemAlt: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(60.dp))
    }

    /**
     * Staggered-grid twin of emptyDocsBox. The receiver type alone keeps it from being shared with
     * the list version.
     */
    val emptyDocsText: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp),
            contentAlignment = Alignment.Center
        ) {
            Text("没有匹配的文档", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    val spacerItem: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        Spacer(Modifier.height(60.dp))
    }

    // Always-selected chip showing the default group
    val filterChip: @Composable LazyItemScope.() -> Unit = {
        val shape = RoundedCornerShape(12.dp)
        FilterChip(
            selected = true,
            onClick = { },
            label = defaultGroupText,
            modifier = Modifier.height(36.dp),
            shape = shape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                selectedContainerColor = MaterialTheme.colorScheme.primary,
                selectedLabelColor = MaterialTheme.colorScheme.onPrimary
            ),
            border = FilterChipDefaults.filterChipBorder(
                enabled = true,
                selected = true,
                borderColor = MaterialTheme.colorScheme.outlineVariant,
                selectedBorderColor = MaterialTheme.colorScheme.primary,
                borderWidth = 1.dp,
                selectedBorderWidth = 1.dp
            )
        )
    }

    /**
     * Same content as cancelTextButton, kept as a separate value for outlined buttons.
     */
    val cancelOutlinedButton: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = "取消")
    }

    val createButton: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = "创建")
    }

    /**
     * No size modifier, so this icon keeps the default icon size.
     */
    val editNoteIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.EditNote, contentDescription = null)
    }

    /**
     * A RowScope label for a button that retries a failed action.
     */
    val retryButtonLabel: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = "重试")
    }
}
