/*
 * Keeps the coins screen state in one StateFlow and turns repository calls into state changes or
 * returned results. load fills the summary and ledger, and shows failures as a message.
 * createRecharge and exchange pass their errors to the caller. createRecharge sets webPaying when
 * the order has a pay link, and pollCoinSettled clears that flag, fetches the coins five times and
 * then calls back.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.model.LedgerRow
import cn.syvetix.yunji_app.data.model.CoinSummary
import cn.syvetix.yunji_app.data.model.OrderData
import cn.syvetix.yunji_app.data.repository.CoinRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CoinsViewModel(
    private val repo: CoinRepository
) : ViewModel() {

    val coinRateRmb = 0.1

    /**
     * The state starts idle, with no error, a default CoinSummary and no ledger rows.
     */
    private val _uiState = MutableStateFlow(UiState(false, null, CoinSummary(), emptyList()))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * 标记是否正在网页支付中。
     */
    var webPaying: Boolean = false
        private set

    fun load() {
        viewModelScope.launch {
            // copy keeps the previous summary and ledger, so the old rows stay visible during a
            // reload and after a failed one.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            runCatching { repo.loadCoins() }
                .onSuccess { data -> _uiState.value = _uiState.value.copy(loading = false, summary = data.summary, ledger = data.ledger) }
                .onFailure { error -> _uiState.value = _uiState.value.copy(loading = false, error = error.toFriendlyMessage()) }
        }
    }

    /** 创建充值订单；订单带支付链接时标记为网页支付中。 */
    suspend fun createRecharge(coins: Double): OrderData {
        val res = repo.createRechargeOrder(packageId = null, amount = coins)
        // A null or empty payUrl leaves webPaying as it was; only pollCoinSettled sets it back to
        // false.
        val needsWebPoll = !res.payUrl.isNullOrEmpty()
        if (needsWebPoll) {
            webPaying = true
        }
        return res
    }

    suspend fun exchange(types: Int, pointNum: String) {
        repo.exchange(coins = types, key = pointNum)
    }

    /** 判断是否首次兑换（exchangeCount == 0） */
    fun isFirstExchange(): Boolean {
        // Before any load succeeds, this reads the default CoinSummary().
        return _uiState.value.summary.exchangeCount == 0
    }

    /**
     * 清除网页支付标记后，每隔 1.5s 重拉金币数据，共 5 次（失败忽略），
     * 之后回调 onSettled。
     */
    fun pollCoinSettled(onSettled: () -> Unit) {
        viewModelScope.launch {
            webPaying = false
            repeat(5) {
                delay(1500)
                runCatching { repo.loadCoins() }
            }
            onSettled()
        }
    }

    data class UiState(
        val loading: Boolean,
        val error: String?,
        val summary: CoinSummary,
        val ledger: List<LedgerRow>
    ) {
        /** Totals over the ledger: coins spent on goods, earned from sales, and asked for as cash. */
        val stats get() = Stats(
            consume = -ledger.filter { it.type == "spend" }.sumOf { it.amount },
            earn = ledger.filter { it.type == "earn" || it.type == "earn_frozen" }.sumOf { it.amount },
            withdrawCash = -ledger.filter { it.type == "exchange_apply" }.sumOf { it.amount },
        )
    }

    /**
     * For ledger rows of type spend with amounts -30 and -20, consume is 50. The spend and
     * exchange_apply sums are negated, and the earn sum is not.
     */
    data class Stats(val consume: Int?, val earn: Int?, val withdrawCash: Int?)
}
