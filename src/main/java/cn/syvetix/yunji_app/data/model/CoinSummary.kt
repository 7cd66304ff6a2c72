/*
 * Integer coin counts decoded by kotlinx.serialization, two under snake_case keys.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as zero through the defaults.
 */
@Serializable
data class CoinSummary(
    val balance: Int = 0,
    val frozen: Int = 0,
    @SerialName("exchange_pending") val exchangePending: Int = 0,
    val available: Int = 0,
    @SerialName("exchange_count") val exchangeCount: Int = 0,
)
