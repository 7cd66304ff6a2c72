/*
 * Renders the goods entry at a given index of a lazy staggered grid. It looks up the item and
 * marks it favorited when the current AuthHolder name appears among its buyers. favoriteMode then
 * picks a grid card or a list card. Each card gets a remembered select action wrapping the item
 * click callback.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.MallGoodsItem

internal class GoodsItemsContent(
    private val items: List<MallGoodsItem>,
    private val onItemClick: (MallGoodsItem) -> Unit,
    private val favoriteMode: MutableState<Boolean>,
) : Function4<LazyStaggeredGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyStaggeredGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {

        val item = items[index]
        val purchased = item.buyers.contains(AuthHolder.name)
        if (favoriteMode.value) {
            // The action is remembered per callback and item, so recomposition reuses the same
            // click object while neither changes.
            val goodsGridSelectAction = remember(onItemClick, item) {
                GoodsGridSelectAction(onItemClick, item)
            }
            GoodsGridCard(
                item = item,
                favorited = purchased,
                onClick = goodsGridSelectAction,
            )
        } else {
            val goodsListSelectAction = remember(onItemClick, item) {
                GoodsListSelectAction(onItemClick, item)
            }
            GoodsListCard(
                item = item,
                favorited = purchased,
                onClick = goodsListSelectAction,
            )
        }
    }
}
