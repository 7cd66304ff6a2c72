/*
 * Draws the mall browse tab inside a Box and chooses one of three states. It shows an error with a
 * retry button when loading failed and no goods are held, and an empty-store notice when there are
 * no goods and nothing is loading. Otherwise it shows a lazy staggered grid. The grid's content is
 * a remembered MallGridContent built from the query, the goods list, the UI state and the search
 * and layout states.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton

internal class MallBrowseTabLambda(
    private val uiState: MallViewModel.UiState,
    private val selectedIndex: Int,
    private val onSelectItem: (Int) -> Unit,
    private val adaptiveGrid: MutableState<Boolean>,
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    private val goods: List<MallGoodsItem>,
    private val onItemClick: (MallGoodsItem) -> Unit,
    private val onRetry: () -> Unit,
    private val searchVisible: MutableState<Boolean>,
    private val searchFocusRequester: FocusRequester,
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        boxScope: BoxScope,
        composer: Composer,
        changed: Int,
    ) {
        val error = uiState.error
        val allGoods = uiState.goods

        // The error view shows only when no goods are held; an error while goods are already
        // loaded falls through to the grid, so the existing goods stay on screen.
        if (error != null && allGoods.isEmpty()) Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = error,
                    color = MaterialTheme.colorScheme.error,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The button hands control back through onRetry, and its label comes from a shared
                // composable singleton.
                OutlinedAppButton(
                    onClick = onRetry,
                    content = ComposableSingletons.MallScreenKt.retryButtonContent,
                )
            }
        }
        else {
            // An empty list while loading is true skips this notice and takes the grid branch, so
            // a first load shows the grid path rather than the empty-store message.
            if (allGoods.isEmpty() && !uiState.loading) Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Storefront,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "商城还没有在售文档",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            else {
                // When adaptiveGrid is true, the grid fits as many columns of at least 168 dp as
                // the width allows. On a 411 dp wide screen, 16 dp side padding leaves 379 dp, and
                // (379 + 12) / (168 + 12) gives 2 columns of about 183 dp each. When it is false,
                // there is a single column.
                val staggeredGridCells =
                    if (adaptiveGrid.value) StaggeredGridCells.Adaptive(
                        minSize = 168.dp,
                    ) else StaggeredGridCells.Fixed(
                        count = 1,
                    )

                // These keys decide when a new MallGridContent is built. searchVisible and
                // searchFocusRequester are not keys, and adaptiveGrid is keyed by its MutableState
                // object rather than its value, so flipping the layout reuses the same content
                // object.
                val mallGridContent = remember(
                    selectedIndex,
                    onSelectItem,
                    adaptiveGrid,
                    query,
                    onQueryChange,
                    uiState,
                    goods,
                    onItemClick,
                ) {
                    // selectedIndex is passed on as toggleCode, onSelectItem as the filter
                    // callback, and the adaptiveGrid state as favoriteMode.
                    MallGridContent(
                        goods = goods,
                        query = query,
                        uiState = uiState,
                        searchVisible = searchVisible,
                        onQueryChange = onQueryChange,
                        focusRequester = searchFocusRequester,
                        toggleCode = selectedIndex,
                        onFilterChange = onSelectItem,
                        favoriteMode = adaptiveGrid,
                        onItemClick = onItemClick,
                    )
                }
                // Padding keeps 16 dp at the sides and bottom but only 2 dp on top, with 12 dp
                // between items both vertically and horizontally.
                LazyVerticalStaggeredGrid(
                    columns = staggeredGridCells,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 2.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                    verticalItemSpacing = 12.dp,
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 12.dp,
                    ),
                    content = mallGridContent,
                )
            }
        }
    }
}
