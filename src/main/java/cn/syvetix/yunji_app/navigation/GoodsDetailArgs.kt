package cn.syvetix.yunji_app.navigation

import cn.syvetix.yunji_app.data.model.MallGoodsItem

/** The goods the mall_detail route shows, handed over before navigating there. */
object GoodsDetailArgs {
    @Volatile
    var goods: MallGoodsItem? = null
}
