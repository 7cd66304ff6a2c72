package cn.syvetix.yunji_app.ui.editor

/** A bought document read live from its seller: the goods id, the seller's document and the title shown. */
data class SellerLiveView(
    val goodsId: String = "",
    val sellerDocName: String = "",
    val displayTitle: String = "",
)
