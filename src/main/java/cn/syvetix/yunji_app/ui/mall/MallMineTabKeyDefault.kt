/*
 * Turns the item-level content-type function into an index-based lambda by reading items[index];
 * an index outside the list throws.
 */
package cn.syvetix.yunji_app.ui.mall

import cn.syvetix.yunji_app.data.model.MallGoodsItem

internal class MallMineTabKeyDefault(
    private val defaultContentType: MallMineTabContentTypeDefault,
    private val items: List<MallGoodsItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return defaultContentType(items[index])
    }
}
