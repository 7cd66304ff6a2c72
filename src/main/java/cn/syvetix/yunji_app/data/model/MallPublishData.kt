/*
 * Decodes mall publish figures, mapping snake_case JSON keys onto camelCase properties.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to zero or empty defaults instead of failing.
 */
@Serializable
data class MallPublishData(
    val id: String = "",
    val coins: Int = 0,
    @SerialName("fee_rate") val feeRate: Double = 0.0,
    @SerialName("publish_limit") val publishLimit: Int = 0,
    @SerialName("publish_used") val publishUsed: Int = 0
)
