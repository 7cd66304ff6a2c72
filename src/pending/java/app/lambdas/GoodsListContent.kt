/*
 * Builds lazy-list content lambdas that render the user's goods, one row per item keyed by its id.
 * The first variant takes an already unwrapped UiState and forwards every row action to a caller
 * callback. The second reads a State when the content is built and does not delete anything
 * itself. Instead, the tapped item is written into a shared MutableState, the same kind of holder
 * DeleteGoodsAction later reads and clears.
 */
package app.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.mall.MallMineItemsDefault
import cn.syvetix.yunji_app.ui.mall.MyGoodsItemsDefault
import cn.syvetix.yunji_app.ui.mall.MyGoodsViewModel

object GoodsListContent {

    fun GoodsListItemsDefault(
        state: MyGoodsViewModel.UiState,
        onOpen: (MallGoodsItem) -> Unit,
        onDelete: (MallGoodsItem) -> Unit,
        onShare: (MallGoodsItem) -> Unit,
        forSale: (MallGoodsItem) -> Unit,
    ): LazyListScope.() -> Unit = {
        items(
            state.data.goods,
            key = { g: MallGoodsItem -> g.id },
        ) { g ->
            MallMineItemsDefault(
                item = g,
                onClick = { onOpen(g) },
                onShare = { onShare(g) },
                onForSale = { forSale(g) },
                onDelete = { onDelete(g) }
            )
        }
    }

    fun MyGoodsListItemsDefault(
        state: State<MyGoodsViewModel.UiState>,
        model: MyGoodsViewModel,
        onOpen: (MallGoodsItem) -> Unit,
        onShare: (MallGoodsItem) -> Unit,
        selection: MutableState<MallGoodsItem?>,
    ): LazyListScope.() -> Unit = {
        val stateValue = state.value
        items(stateValue.data.goods, key = { g: MallGoodsItem -> g.id }) { g ->
            MyGoodsItemsDefault(
                item = g,
                model = model,
                onClick = { onOpen(g) },
                onShare = { onShare(g) },
                onNeedDelete = { selection.value = g }
            )
        }
    }
}
