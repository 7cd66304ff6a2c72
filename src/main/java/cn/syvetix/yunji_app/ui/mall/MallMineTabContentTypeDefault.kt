/*
 * Gives goods items a content-type function that returns null for every item.
 */
package cn.syvetix.yunji_app.ui.mall

import cn.syvetix.yunji_app.data.model.MallGoodsItem

internal object MallMineTabContentTypeDefault : (MallGoodsItem) -> Any? {
    override fun invoke(item: MallGoodsItem): Any? {
        return null
    }
}
