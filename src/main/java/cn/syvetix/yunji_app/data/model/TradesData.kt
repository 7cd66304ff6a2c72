/*
 * Serializable list of trade items with a total count; both fields have defaults, so absent keys
 * still deserialize.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TradesData(
    val items: List<TradeItem> = emptyList(),
    val total: Int = 0,
)
