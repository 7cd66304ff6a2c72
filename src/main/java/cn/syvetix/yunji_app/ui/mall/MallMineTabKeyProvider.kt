/*
 * Turns an item key function into an index-based one by reading items[index] and returning
 * whatever keyProvider gives for that item.
 */
package cn.syvetix.yunji_app.ui.mall

import cn.syvetix.yunji_app.data.model.MallGoodsItem

internal class MallMineTabKeyProvider(
    private val keyProvider: (MallGoodsItem) -> Any,
    private val items: List<MallGoodsItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return keyProvider(items[index])
    }
}
