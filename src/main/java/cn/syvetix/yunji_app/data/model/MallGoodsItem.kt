package cn.syvetix.yunji_app.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 商城商品
 */
@Serializable
@Parcelize
data class MallGoodsItem(
    val id: String = "",
    val seller: String = "",
    val title: String = "",
    val desc: String = "",
    val coins: Int = 0,
    @SerialName("fee_rate") val feeRate: Double = 0.0,
    val doc: String = "",
    val status: String = "on",
    val sales: Int = 0,
    @SerialName("created_at") val createdAt: String = "",
    val images: List<String> = emptyList(),
    /** 已购买的买家 ID 列表 */
    val buyers: List<String> = emptyList(),
    @SerialName("my_doc") val myDoc: String = "",
) : Parcelable
