/*
 * Holds four serializable Double totals, each defaulting to 0.0 when absent from decoded input.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InviteSummary(
    val pending: Double = 0.0,
    val available: Double = 0.0,
    val frozen: Double = 0.0,
    val withdrawn: Double = 0.0,
)
