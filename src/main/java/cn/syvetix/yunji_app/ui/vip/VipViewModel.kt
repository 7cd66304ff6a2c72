/*
 * Keeps the VIP page state in a StateFlow of UiState and loads the profile once on construction.
 * After payment, pollVipActivation refetches the refreshed profile up to five times and reports
 * the new vipType, or null if none appears. webPaying is set when an order returns a pay URL and
 * cleared when polling starts.
 */
package cn.syvetix.yunji_app.ui.vip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.model.OrderData
import cn.syvetix.yunji_app.data.model.UserProfile
import cn.syvetix.yunji_app.data.repository.ProfileRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** VIP 升级页 ViewModel */
class VipViewModel(private val repo: ProfileRepository) : ViewModel() {

    var webPaying = false
        private set

    /** 创建订单；返回了支付链接时标记为网页支付 */
    suspend fun createVipOrder(packageId: String): OrderData {
        val result = repo.createVipOrder(packageId)
        // A null or empty payUrl leaves the flag as it was, so an earlier true stays until polling
        // clears it.
        if (!result.payUrl.isNullOrEmpty()) webPaying = true
        return result
    }

    data class UiState(
        val loading: Boolean,
        val error: String?,
        val profile: UserProfile?,
        val ordering: Boolean
    )
    private val _uiState = MutableStateFlow(UiState(false, null, null, false))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * This must follow _uiState, since properties and init blocks run in order and load reads it.
     */
    init { load() }

    fun load() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            runCatching { repo.loadProfile(false) }
                .onSuccess { _uiState.value = _uiState.value.copy(loading = false, profile = it) }
                .onFailure { _uiState.value = _uiState.value.copy(loading = false, error = it.toFriendlyMessage()) }
        }
    }

    /** 支付后轮询用户资料，vipType 发生变化即视为开通成功 */
    fun pollVipActivation(onResult: (newVipType: String?) -> Unit) {
        viewModelScope.launch {
            webPaying = false
            // Without a profile the baseline is an empty string, so a VIP profile with any other
            // vipType counts as a change.
            val prevVipType = _uiState.value.profile?.vipType ?: ""
            // Five tries 1.5 s apart; a failed load just uses up one try.
            repeat(5) {
                delay(1500)
                runCatching { repo.loadProfile(refresh = true) }.onSuccess { fresh ->
                    if (fresh.isVip && fresh.vipType != prevVipType) {
                        _uiState.value = _uiState.value.copy(profile = fresh)
                        onResult(fresh.vipType)
                        // Returning here skips the final null result.
                        return@launch
                    }
                }
            }
            onResult(null)
        }
    }

    fun setOrdering(ordering: Boolean) {
        _uiState.value = _uiState.value.copy(ordering = ordering)
    }
}
