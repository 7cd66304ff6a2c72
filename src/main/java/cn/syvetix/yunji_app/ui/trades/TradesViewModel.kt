/*
 * Keeps the purchase and sales lists in one StateFlow, each list with its own loading flag and
 * error text, so the two loads run and fail independently. Each load sets its flag, clears its
 * error and calls the repository in viewModelScope. It then either stores the items stamped with a
 * role or records the error message. Refund requests and cancellations reload purchases on success
 * and report failures through the purchases error slot. Nothing is fetched at construction;
 * callers start with load().
 */
package cn.syvetix.yunji_app.ui.trades

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.model.TradeItem
import cn.syvetix.yunji_app.data.repository.TradeRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TradesViewModel(private val repo: TradeRepository) : ViewModel() {

    data class UiState(
        val loadingP: Boolean,
        val loadingS: Boolean,
        val errP: String?,
        val errS: String?,
        val purchases: List<TradeItem>,
        val sales: List<TradeItem>
    )

    /**
     * Starts idle with empty lists and no errors, so the UI shows an empty state until a load
     * runs.
     */
    private val _uiState = MutableStateFlow(UiState(false, false, null, null, emptyList(), emptyList()))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun load() {
        loadPurchases()
        loadSales()
    }

    fun loadPurchases() {
        viewModelScope.launch {
            // Clearing errP here also wipes a refund error when the follow-up reload starts.
            _uiState.update { it.copy(loadingP = true, errP = null) }
            runCatching { repo.loadPurchases() }
                .onSuccess { resp ->
                    val mapped = resp.map { it.copy(role = "purchases") }
                    _uiState.update { it.copy(loadingP = false, purchases = mapped) }
                }
                .onFailure { t ->
                    _uiState.update { it.copy(loadingP = false, errP = t.toFriendlyMessage()) }
                }
        }
    }

    fun loadSales() {
        viewModelScope.launch {
            _uiState.update { it.copy(loadingS = true, errS = null) }
            runCatching { repo.loadSales() }
                .onSuccess { resp ->
                    val mapped = resp.map { it.copy(role = "sales") }
                    _uiState.update { it.copy(loadingS = false, sales = mapped) }
                }
                .onFailure { t ->
                    _uiState.update { it.copy(loadingS = false, errS = t.toFriendlyMessage()) }
                }
        }
    }

    // 申请退款 → 成功后刷新"购买"列表
    fun applyRefund(order: String, reason: String) {
        viewModelScope.launch {
            runCatching { repo.applyRefund(order, reason) }
                .onSuccess {
                    // 刷新购买列表
                    loadPurchases()
                }
                .onFailure { t ->
                    _uiState.update { it.copy(errP = t.toFriendlyMessage()) }
                }
        }
    }

    // 撤销退款 → 成功后刷新"购买"列表
    fun cancelRefund(order: String) {
        viewModelScope.launch {
            runCatching { repo.cancelRefund(order) }
                .onSuccess {
                    loadPurchases()
                }
                .onFailure { t ->
                    _uiState.update { it.copy(errP = t.toFriendlyMessage()) }
                }
        }
    }
}
