/*
 * Orders mall goods by createdAt from largest to smallest, because compareValues gets its
 * arguments swapped.
 */
package cn.syvetix.yunji_app.ui.mall

import cn.syvetix.yunji_app.data.model.MallGoodsItem
import kotlin.comparisons.compareValues

class MallScreenSortedByDescending3() : java.util.Comparator<MallGoodsItem> {
    override fun compare(a: MallGoodsItem, b: MallGoodsItem): Int = compareValues(b.createdAt, a.createdAt)
}
