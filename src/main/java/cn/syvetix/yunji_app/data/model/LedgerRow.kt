/*
 * Holds one ledger entry decoded from JSON, mapping snake_case keys to camelCase properties.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing optional keys decode as null rather than zero.
 */
@Serializable
data class LedgerRow(
    val type: String = "",
    val amount: Int = 0,
    @SerialName("balance_after") val balanceAfter: Int? = null,
    val desc: String? = null,
    val ref: String? = null,
    @SerialName("created_at") val createdAt: String = "",
    val fee: Int? = null,
    @SerialName("settle_at") val settleAt: String? = null,
)
