package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

/**
 * 金币概览与流水列表。
 */
@Serializable
data class CoinData(
    val summary: CoinSummary = CoinSummary(),
    val ledger: List<LedgerRow> = emptyList(),
)
