/*
 * Renders one recycle-bin row in a bucket, looked up by its index. It wraps RecycleItemRow in
 * swipeableRecycleRow and passes it a toggle handler that is remembered once per item.
 */
package cn.syvetix.yunji_app.ui.recycle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import cn.syvetix.yunji_app.data.model.RecycleItem

internal class BucketItemContent(
    private val items: List<RecycleItem>,
    private val uiState: State<RecycleUiState>,
    private val selectedState: MutableState<List<String>?>,
    private val deleteDialogState: MutableState<List<String>?>,
    private val viewModel: RecycleViewModel,
    private val menuState: MutableState<RecycleItem?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Swiping is turned off while a selection is in progress, or once this item's title is
        // already in the selected list.
        val enabled = !uiState.value.selecting && !uiState.value.selected.contains(item.title)
        val onToggle = remember(item) { ItemCheckedHandler(item, selectedState, deleteDialogState) }
        swipeableRecycleRow(enabled, onToggle) {
            RecycleItemRow(item, uiState, viewModel, menuState)()
        }
    }
}
