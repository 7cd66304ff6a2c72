/*
 * A commission entry decoded by kotlinx.serialization.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

/**
 * Absent keys default to empty text or 0.0.
 */
@Serializable
data class CommissionRecord(
    val type: String = "",
    val invitee: String = "",
    val plan: String = "",
    val amount: Double = 0.0,
    val status: String = "",
    val desc: String = "",
)
