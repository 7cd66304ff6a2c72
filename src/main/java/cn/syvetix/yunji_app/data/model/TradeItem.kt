/*
 * Models one trade record decoded from JSON, mapping the snake-case keys goods_id and buy_at onto
 * camel-case properties.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing a key still decodes, yielding an empty string,
 * zero coins or a default RefundInfo.
 */
@Serializable
data class TradeItem(
    val order: String = "",
    val type: String = "",
    @SerialName("goods_id") val goodsId: String = "",
    val title: String = "",
    val coins: Int = 0,
    val status: String = "",
    val role: String = "",
    val peer: String = "",
    val doc: String = "",
    @SerialName("buy_at") val buyAt: String = "",
    val refund: RefundInfo = RefundInfo(),
)
