/*
 * Comparator that orders mall goods by createdAt from smallest to largest; compareValues puts null
 * first.
 */
package cn.syvetix.yunji_app.ui.mall

import cn.syvetix.yunji_app.data.model.MallGoodsItem
import kotlin.comparisons.compareValues

class MallScreenSortedBy2() : java.util.Comparator<MallGoodsItem> {
    override fun compare(a: MallGoodsItem, b: MallGoodsItem): Int = compareValues(a.createdAt, b.createdAt)
}
