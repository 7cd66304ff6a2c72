package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 购买结果：金币结算 + 文件内容。
 * @SerialName 把蛇形字段映射回驼峰。
 */
@Serializable
data class BuyResult(
    @SerialName("new_doc") val newDoc: String = "",
    @SerialName("coins_spent") val coinsSpent: Int = 0,   // 实付
    @SerialName("seller_gain") val sellerGain: Int = 0,
    @SerialName("platform_fee") val platformFee: Int = 0,
    val frozen: Boolean = false,
)
