/*
 * Shows the seller's goods under a publish-quota line, reading everything from the current UiState
 * value. It picks one of three views: an error message, an empty-list hint, or a lazy list of
 * rows. Each row sends its actions outward: toggling calls the view model's delist or relist with
 * the item id, editing stores the item in the shared selectedItem state, tapping calls onSelect,
 * and deleting calls onAction.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.syvetix.yunji_app.data.model.MallGoodsItem

/** 商品列表区域 */
@Composable
internal fun MyGoodsScreenBody(
    padding: PaddingValues,
    uiState: State<MyGoodsViewModel.UiState>,
    viewModel: MyGoodsViewModel,
    onSelect: (MallGoodsItem) -> Unit,
    onAction: (MallGoodsItem) -> Unit,
    selectedItem: MutableState<MallGoodsItem?>,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp)
    ) {
        // Quota reads used over limit, so 3 used of 10 shows "上架额度：3 / 10".
        Text("上架额度：${uiState.value.data.publishUsed} / ${uiState.value.data.publishLimit}", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(12.dp))

        // The error appears only when no goods are loaded; if goods exist, the error is ignored
        // and the list still shows.
        if (uiState.value.error != null && uiState.value.data.goods.isEmpty()) {
            Text(uiState.value.error!!, color = MaterialTheme.colorScheme.error)
        } else if (uiState.value.data.goods.isEmpty()) {
            Text("你还没有上架任何商品", color = MaterialTheme.colorScheme.onSurfaceVariant)
        } else {
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keying by id keeps each row's state with its item when the list changes; ids
                // must be unique, because LazyColumn rejects duplicate keys.
                items(
                    uiState.value.data.goods,
                    key = { it.id },
                ) { goods ->
                    val id = goods.id
                    // Only status "on" delists; any other status, including an unexpected one,
                    // relists.
                    MyGoodsRow(
                        item = goods,
                        // 已上架则下架，否则重新上架
                        onToggle = {
                            if (goods.status == "on") viewModel.delist(id) else viewModel.relist(id)
                        },
                        onEdit = { selectedItem.value = goods },
                        onClick = { onSelect(goods) },
                        onDelete = { onAction(goods) },
                    )
                }
            }
        }
    }
}
