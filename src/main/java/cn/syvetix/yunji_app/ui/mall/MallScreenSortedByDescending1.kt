/*
 * Orders mall goods by coins from high to low, because compareValues gets its arguments swapped.
 */
package cn.syvetix.yunji_app.ui.mall

import cn.syvetix.yunji_app.data.model.MallGoodsItem
import kotlin.comparisons.compareValues

class MallScreenSortedByDescending1() : java.util.Comparator<MallGoodsItem> {
    override fun compare(a: MallGoodsItem, b: MallGoodsItem): Int = compareValues(b.coins, a.coins)
}
