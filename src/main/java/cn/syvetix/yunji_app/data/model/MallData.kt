/*
 * Holds the mall's goods list and publish quota counters, decoded from JSON with snake_case keys.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to an empty list or zero.
 */
@Serializable
data class MallData(
    val goods: List<MallGoodsItem> = emptyList(),
    @SerialName("publish_limit")
    val publishLimit: Int = 0,
    @SerialName("publish_used")
    val publishUsed: Int = 0
)
