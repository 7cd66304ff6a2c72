/*
 * Fills a lazy staggered grid with one header item, built from the whole list and the screen
 * state, followed by one MallGridItem for each entry. The class implements the scope function
 * type, so an instance can be passed directly as grid content.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/**
 * 商城浏览页的瀑布流内容：先放一个头部项，再按列表逐项放商品。
 */
class MallGridContent(
    private val items: List<IndexedValue<MallImage>>,
    private val keyword: String,
    private val uiState: MallViewModel.UiState,
    private val expandedState: MutableState<Int>,
    private val onItemClick: (MallImage) -> Unit,
    private val focusRequester: FocusRequester,
    private val columnCount: Int,
    private val onFavoriteClick: (MallImage) -> Unit,
    private val sheetState: MutableState<MallImageSheetState?>,
    private val onRetry: (MallImage) -> Unit,
) : (LazyStaggeredGridScope) -> Unit {
    override fun invoke(scope: LazyStaggeredGridScope) {
        // The header gets every dependency except onRetry, which only the per-item cells use.
        scope.item {
            MallGridHeader(
                keyword = keyword,
                uiState = uiState,
                items = items,
                expandedState = expandedState,
                onItemClick = onItemClick,
                focusRequester = focusRequester,
                columnCount = columnCount,
                onFavoriteClick = onFavoriteClick,
                sheetState = sheetState,
            )
        }
        // Keys come from IndexedValue.index. Compose needs unique keys, so no index may repeat
        // within items.
        scope.items(items, key = { it.index }) { item -> MallGridItem(item, onRetry, sheetState) }
    }
}
