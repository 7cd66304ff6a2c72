package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 邀请数据：邀请码、链接、提现门槛、汇总及明细列表 */
@Serializable
data class InviteData(
    @SerialName("invite_code") val inviteCode: String = "",
    @SerialName("invite_link") val inviteLink: String = "",
    @SerialName("withdraw_threshold") val withdrawThreshold: Double = 0.0,
    val summary: InviteSummary = InviteSummary(),
    val invitees: List<InviteeItem> = emptyList(),
    val records: List<CommissionRecord> = emptyList(),
    val withdraws: List<WithdrawRecord> = emptyList(),
)
