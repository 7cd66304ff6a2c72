/*
 * Renders the mall's browse tab and the seller's list on the mine tab. MallBrowseContent picks one
 * of three views in order: an error with retry, an empty message, or a staggered grid. Emptiness
 * is judged on state.goods, but the grid shows the goods argument, so a query that matches nothing
 * still shows the header with no cards. The layout mode and search visibility are MutableStates
 * owned by the caller and flipped directly from here.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material.icons.outlined.ViewAgenda
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton

/**
 * Browse tab body (the logic of MallBrowseTabLambda): an error view while nothing is loaded, an
 * empty view once loading ends with nothing on sale, else the goods grid under a header that holds
 * either the search bar or the sort chips with the layout and search buttons.
 */
@Composable
fun MallBrowseContent(
    state: MallViewModel.UiState,
    selectedIndex: Int,
    onSelectItem: (Int) -> Unit,
    adaptiveGrid: MutableState<Boolean>,
    query: String,
    onQueryChange: (String) -> Unit,
    goods: List<MallGoodsItem>,
    onItemClick: (MallGoodsItem) -> Unit,
    onRetry: () -> Unit,
    searchVisible: MutableState<Boolean>,
    focusRequester: FocusRequester,
) {
    // Copied into a local so it can be used as a non-null String after the check.
    val error = state.error
    // An error while goods are already loaded falls through to the grid, so a failed refresh keeps
    // showing the old goods.
    if (error != null && state.goods.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(error, color = MaterialTheme.colorScheme.error)
                Spacer(Modifier.height(8.dp))
                OutlinedAppButton(onClick = onRetry) { Text("重试") }
            }
        }
        return
    }
    // While loading with no goods yet, this falls through to the grid, which shows only its
    // header.
    if (state.goods.isEmpty() && !state.loading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(Icons.Outlined.Storefront, null, Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.height(8.dp))
                Text("商城还没有在售文档", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        return
    }
    // Adaptive fits as many columns of at least 168dp as the width allows. On a 400dp-wide screen,
    // 368dp remains inside the padding, so (368 + 12) / (168 + 12) rounds down to 2 columns. List
    // mode is a single column.
    LazyVerticalStaggeredGrid(
        columns = if (adaptiveGrid.value) StaggeredGridCells.Adaptive(168.dp) else StaggeredGridCells.Fixed(1),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 16.dp),
        verticalItemSpacing = 12.dp,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The header spans every column, so it stays on its own line above the cards.
        item(span = StaggeredGridItemSpan.FullLine) {
            if (searchVisible.value) {
                // Leaving search hides the bar and clears the query, so the full list comes back.
                MallSearchBar(query, onQueryChange, focusRequester, onBack = {
                    searchVisible.value = false
                    onQueryChange("")
                })
            } else {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The chips scroll sideways in the remaining width, which keeps the two
                    // buttons pinned at the end.
                    LazyRow(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        item { TimeSortChipItem(selectedIndex, onSelectItem) }
                        item { PriceSortChipItem(selectedIndex, onSelectItem) }
                        item { SalesSortChipItem(selectedIndex, onSelectItem) }
                    }
                    // The icon shows the layout a tap would switch to.
                    IconButton(onClick = { adaptiveGrid.value = !adaptiveGrid.value }) {
                        Icon(if (adaptiveGrid.value) Icons.Outlined.ViewAgenda else Icons.Outlined.GridView, "切换布局")
                    }
                    IconButton(onClick = { searchVisible.value = true }) { Icon(Icons.Outlined.Search, "搜索") }
                }
            }
        }
        // Keys are goods ids, so each card's state stays with its goods when the order changes;
        // lazy layouts require unique keys, and two goods with the same id would make the grid
        // throw.
        items(goods, key = { it.id }) { item ->
            // An item is marked owned when its buyers include the signed-in name.
            val owned = item.buyers.contains(AuthHolder.name)
            // Grid and list cards each get their own select action wrapping onItemClick and the
            // item.
            if (adaptiveGrid.value) GoodsGridCard(item, owned, GoodsGridSelectAction(onItemClick, item))
            else GoodsListCard(item, owned, GoodsListSelectAction(onItemClick, item))
        }
    }
}

/** The seller's own goods on the mine tab, one [MyGoodsRow] each: a tap opens the goods, with 编辑, 下架 or 上架, and 删除. */
fun LazyListScope.GoodsListContent(
    state: MyGoodsViewModel.UiState,
    onItemClick: (MallGoodsItem) -> Unit,
    onToggle: (MallGoodsItem) -> Unit,
    onDelete: (MallGoodsItem) -> Unit,
    onEdit: (MallGoodsItem) -> Unit,
) {
    // Keys and rows index into state.data.goods, and each row's callbacks capture the item at that
    // index.
    items(state.data.goods.size, key = { state.data.goods[it].id }) { index ->
        val item = state.data.goods[index]
        MyGoodsRow(item, onToggle = { onToggle(item) }, onDelete = { onDelete(item) }, onEdit = { onEdit(item) }, onClick = { onItemClick(item) })
    }
}
