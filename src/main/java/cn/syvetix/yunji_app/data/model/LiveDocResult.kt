package cn.syvetix.yunji_app.data.model

/**
 * 直播文案结果。
 */
data class LiveDocResult(
    val content: String,
    val seller: String,
    val sellerDocName: String,
    val goodsId: String
)
