/*
 * Wraps one goods item and a select callback as a no-argument action that hands that item to the
 * callback when invoked.
 */
package cn.syvetix.yunji_app.ui.mall

import cn.syvetix.yunji_app.data.model.MallGoodsItem

internal class GoodsGridSelectAction(
    private val onSelect: (MallGoodsItem) -> Unit,
    private val goodsItem: MallGoodsItem,
) : () -> Unit {

    override fun invoke() {
        onSelect(goodsItem)
    }
}
