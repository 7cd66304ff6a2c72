/*
 * Describes one serializable invitee row, where absent keys decode to empty strings or zero
 * commission.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class InviteeItem(
    val name:       String = "",
    val status:     String = "",
    val plan:       String = "",
    val commission: Double = 0.0,
)
