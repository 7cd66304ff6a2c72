/*
 * Fills a dropdown menu's column with two items. Each item first collapses the menu through the
 * shared menuExpanded state and then runs its own callback.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.DocsMenuContent(
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    menuExpanded: MutableState<Boolean>,
) {
    // One padding value is shared by both items, giving them the same 16 dp horizontal inset.
    val padding: PaddingValues = PaddingValues(horizontal = 16.dp)
    DropdownMenuItem(
        text = { Text("多选") },
        onClick = remember(onFirstAction) { { menuExpanded.value = false; onFirstAction() } },
        leadingIcon = { Icon(Icons.Filled.Checklist, contentDescription = null) },
        contentPadding = padding,
    )
    DropdownMenuItem(
        text = { Text("分组管理") },
        onClick = remember(onSecondAction) { { menuExpanded.value = false; onSecondAction() } },
        leadingIcon = { Icon(Icons.Filled.Folder, contentDescription = null) },
        contentPadding = padding,
    )
}
