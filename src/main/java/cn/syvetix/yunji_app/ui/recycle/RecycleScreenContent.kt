/*
 * Builds the recycle-bin top bar, which switches between two layouts on uiState.selecting. In
 * selection mode it shows the selected count with select-all, restore and delete-forever actions,
 * and back ends selection mode. Otherwise it shows the plain title, a button that enters selection
 * mode and an overflow menu. Every action goes through viewModel or a handler built from it, so
 * the bar changes layout only after the view model changes the selecting flag.
 */
package cn.syvetix.yunji_app.ui.recycle

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Checklist
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material.icons.outlined.Restore
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import app.anim.SelectedItemsSync
import app.anim.SelectionResetAction

import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.TextAppButton

internal class RecycleScreenContent(
    private val viewModel: RecycleViewModel,
    private val onBack: () -> Unit,
    private val uiState: State<RecycleUiState>,
    private val expanded: MutableState<List<String>?>
) {
    @Composable
    operator fun invoke() {
        if (uiState.value.selecting) {
            // The title counts the selected titles, so three selected items give "已选 3 篇". The
            // restore button reads the selection when it is clicked and passes a list copy of it.
            AppTopBar(
                title = "已选 ${uiState.value.selected.size} 篇",
                onBack = viewModel::exitSelecting,
                actions = {
                    TextAppButton(onClick = viewModel::selectAll) { Text("全选") }
                    IconButton(
                        onClick = remember(viewModel, uiState) {
                            { viewModel.restore(uiState.value.selected.toList()) }
                        }
                    ) { Icon(Icons.Outlined.Restore, contentDescription = "撤销删除") }
                    IconButton(onClick = remember(uiState) { SelectedItemsSync(uiState, expanded, 0) }) {
                        // The delete-forever handler is a SelectedItemsSync built from uiState,
                        // expanded and 0. It is remembered per uiState, so recompositions reuse
                        // the same instance.
                        Icon(Icons.Outlined.DeleteForever, contentDescription = "彻底删除")
                    }
                }
            )
        } else {
            // Back here leaves the screen through onBack rather than ending selection.
            AppTopBar(
                title = "回收站",
                onBack = onBack,
                actions = {
                    IconButton(onClick = viewModel::enterSelecting) {
                        Icon(Icons.Outlined.Checklist, contentDescription = "多选")
                    }
                    val menuOpen = remember { mutableStateOf(false) }
                    IconButton(onClick = remember { { menuOpen.value = true } }) {
                        // menuOpen is local to this action slot and remembered across
                        // recompositions. This button only opens the menu, and dismissing the menu
                        // sets the flag back to false.
                        Icon(Icons.Default.MoreVert, contentDescription = "更多")
                    }
                    DropdownMenu(
                        expanded = menuOpen.value,
                        onDismissRequest = remember { { menuOpen.value = false } }
                    ) {
                        // Both menu items use the same handler type with viewModel and menuOpen.
                        // They differ only in the last argument: 0 for refresh and 1 for select
                        // all.
                        DropdownMenuItem(
                            text = { Text("刷新") },
                            onClick = remember(viewModel) { SelectionResetAction(viewModel, menuOpen, 0) }
                        )
                        DropdownMenuItem(
                            text = { Text("全选") },
                            onClick = remember(viewModel) { SelectionResetAction(viewModel, menuOpen, 1) }
                        )
                    }
                }
            )
        }
    }
}
