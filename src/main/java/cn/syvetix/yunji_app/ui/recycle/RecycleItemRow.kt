/*
 * Renders one recycle-bin item as a card whose tap and long press depend on the screen's selection
 * mode.
 */
package cn.syvetix.yunji_app.ui.recycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import cn.syvetix.yunji_app.data.model.RecycleItem

internal class RecycleItemRow(
    private val item: RecycleItem,
    private val uiState: State<RecycleUiState>,
    private val viewModel: RecycleViewModel,
    private val detailItem: MutableState<RecycleItem?>
) {
    @Composable
    operator fun invoke() {
        // Selection is matched by title, so items that share a title all show as selected.
        val checked = item.title in uiState.value.selected
        recycleCard(
            item = item,
            selected = checked,
            selecting = uiState.value.selecting,
            onClick = remember(uiState, viewModel, item) {
                {
                    // The mode is read when the tap happens, not when the lambda is built. In
                    // selection mode a tap toggles the item; otherwise it puts the item into
                    // detailItem. A long press always toggles.
                    if (uiState.value.selecting) viewModel.toggleSelect(item.title) else detailItem.value = item
                }
            },
            onLongClick = remember(viewModel, item) { { viewModel.toggleSelect(item.title) } }
        )
    }
}
