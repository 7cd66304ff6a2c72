/*
 * Builds the bottom sheet's action column for one recycle item. The view and restore rows hand
 * work to RecycleItemAction with codes 0 and 1. The delete row only writes the caller's
 * confirmState and selectedState, so the screen reacts to that shared state.
 */
package cn.syvetix.yunji_app.ui.recycle

import app.anim.RecycleItemAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.images.MenuRow
import cn.syvetix.yunji_app.data.model.RecycleItem

// ModalBottomSheet 的内容：查看内容、恢复文档、永久删除三个操作
@Composable
internal fun ColumnScope.RecycleScreenSheetContent(viewModel: RecycleViewModel, item: RecycleItem, confirmState: MutableState<RecycleItem?>, selectedState: MutableState<List<String>?>) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The action object is remembered per viewModel and item, so recomposition does not
        // rebuild it.
        MenuRow(Icons.Filled.Visibility, "查看内容", false, remember(viewModel, item) { RecycleItemAction(viewModel, item, confirmState, 0) })
        MenuRow(Icons.Filled.Restore, "恢复文档", false, remember(viewModel, item) { RecycleItemAction(viewModel, item, confirmState, 1) })
        // This is keyed only on item, so the lambda keeps the state holders from first
        // composition. It clears confirmState and puts the item's title into selectedState as a
        // one-element list. Only this row passes true.
        MenuRow(Icons.Filled.DeleteForever, "永久删除", true, remember(item) { { confirmState.value = null; selectedState.value = listOf(item.title) } })
    }
}
