/*
 * Serializable exchange result whose snake_case keys map to camelCase fields, defaulting to empty
 * text or zero when absent.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExchangeResult(
    @SerialName("new_doc") val newDoc: String = "",
    @SerialName("seller_gain") val sellerGain: Int = 0,
    @SerialName("goods_id") val goodsId: String = ""
)
