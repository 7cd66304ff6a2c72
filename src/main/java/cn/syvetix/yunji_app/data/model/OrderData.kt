package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 订单数据 */
@Serializable
data class OrderData(
    val type: String = "",
    @SerialName("pay_url") val payUrl: String? = null,
    @SerialName("order_string") val orderString: String? = null,
    @SerialName("form_html") val formHtml: String? = null,
)
