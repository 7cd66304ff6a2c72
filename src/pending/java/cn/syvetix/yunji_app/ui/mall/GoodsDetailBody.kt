/*
 * Forwards a goods item, the view model's UiState and the caller's dialog flags to
 * BottomActionBar, and passes the column content through unchanged.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.data.model.MallGoodsItem

@Composable
internal fun GoodsDetailBody(
    goods: MallGoodsItem,
    uiState: State<GoodsDetailViewModel.UiState>,
    selectedSpec: MutableState<String?>,
    isFavorite: Boolean,
    showBottomBar: Boolean,
    showBuyDialog: MutableState<Boolean>,
    showAddToCartDialog: MutableState<Boolean>,
    showFavoriteDialog: MutableState<Boolean>,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Reading uiState.value and selectedSpec.value here subscribes this function to those states,
    // so it recomposes when they change. enabled is true only when status is exactly "on", and
    // each click callback just sets its dialog flag to true.
    BottomActionBar(
        showBottomBar = showBottomBar,
        enabled = goods.status == "on",
        isFavorite = isFavorite,
        buying = uiState.value.buying,
        deleting = uiState.value.deleting,
        toggling = uiState.value.toggling,
        coins = goods.coins,
        selectedSpec = selectedSpec.value,
        goods = goods,
        onBuyClick = { showBuyDialog.value = true },
        onAddToCartClick = { showAddToCartDialog.value = true },
        onFavoriteClick = { showFavoriteDialog.value = true },
        content = content,
    )
}
