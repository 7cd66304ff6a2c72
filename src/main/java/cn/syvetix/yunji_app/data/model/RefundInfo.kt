/*
 * Carries a refund's reason, request and handling details as serializable strings; snake_case keys
 * map to camelCase properties, and missing keys decode as empty.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefundInfo(
    val reason: String = "",
    @SerialName("request_at")
    val requestAt: String = "",
    @SerialName("request_by")
    val requestBy: String = "",
    val admin: String = "",
    @SerialName("handle_at")
    val handleAt: String = "",
    val note: String = ""
)
