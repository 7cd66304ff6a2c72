package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 提现记录：金额、状态（pending 待审核 / paid 已打款 / 其他已处理）、申请时间、打款时间、收款支付宝账号 */
@Serializable
data class WithdrawRecord(
    val amount: Double = 0.0,
    val status: String = "",
    @SerialName("apply_at") val applyAt: String = "",
    @SerialName("handle_at") val handleAt: String = "",
    val alipay: String = "",
)
