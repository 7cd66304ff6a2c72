/*
 * Drives the goods detail screen through one UiState flow. Buying, deleting and delisting or
 * relisting each launch a coroutine that sets its own busy flag, clears error, calls
 * MallRepository, then stores either the outcome or a friendly error message. clearResult resets
 * what the screen has already consumed.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.DataRefreshBus
import cn.syvetix.yunji_app.data.model.BuyResult
import cn.syvetix.yunji_app.data.repository.MallRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GoodsDetailViewModel(private val repo: MallRepository) : ViewModel() {

    /**
     * The three busy flags are independent, so overlapping requests each clear only their own
     * flag; error keeps only the latest failure.
     */
    data class UiState(
        val buying: Boolean = false,
        val deleting: Boolean = false,
        val toggling: Boolean = false,
        val error: String? = null,
        val result: BuyResult? = null,
        val actionDone: Boolean = false
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun buy(goodsId: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(buying = true, error = null)
            try {
                val r = repo.buy(goodsId)
                _uiState.value = _uiState.value.copy(buying = false, result = r)
            } catch (e: Throwable) {
                // A failure leaves any earlier result in place and only replaces error.
                _uiState.value = _uiState.value.copy(buying = false, error = e.toFriendlyMessage())
            }
        }
    }

    /**
     * Busy flags are left alone, so calling this mid-request keeps buying, deleting or toggling
     * set until that request ends.
     */
    fun clearResult() {
        _uiState.value = _uiState.value.copy(result = null, error = null, actionDone = false)
    }

    fun delete(goodsId: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(deleting = true, error = null)
            try {
                repo.publishAction("delete", goodsId)
                // The refresh is requested only after publishAction returns, so a failed delete
                // never triggers a mall reload.
                DataRefreshBus.request(DataRefreshBus.Target.MALL)
                _uiState.value = _uiState.value.copy(deleting = false, actionDone = true)
            } catch (e: Throwable) {
                _uiState.value = _uiState.value.copy(deleting = false, error = e.toFriendlyMessage())
            }
        }
    }

    fun toggleStatus(goodsId: String, delist: Boolean) {
        // For example, delist = false sends "relist" through the same publishAction path that
        // delete uses.
        val action = if (delist) "delist" else "relist"
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(toggling = true, error = null)
            try {
                repo.publishAction(action, goodsId)
                DataRefreshBus.request(DataRefreshBus.Target.MALL)
                _uiState.value = _uiState.value.copy(toggling = false, actionDone = true)
            } catch (e: Throwable) {
                _uiState.value = _uiState.value.copy(toggling = false, error = e.toFriendlyMessage())
            }
        }
    }
}
