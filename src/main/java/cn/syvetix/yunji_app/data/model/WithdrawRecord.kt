package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 提现记录：金额、状态（pending / reviewing / paid / rejected）、收款账号、申请时间、驳回原因 */
@Serializable
data class WithdrawRecord(
    val amount: Double = 0.0,
    val status: String = "",
    @SerialName("account_info") val accountInfo: String = "",
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("reject_reason") val rejectReason: String? = null,
)
