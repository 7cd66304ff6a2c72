/*
 * Holds the invite page state and a one-shot toast message, and starts loading as soon as it is
 * created. load either reuses InviteCache when it was filled for the current AuthHolder.name, or
 * fetches from the repository. applyWithdraw submits a withdrawal, then shows a toast, calls
 * onDone and forces a reload. Failures reach the UI through toFriendlyMessage.
 */
package cn.syvetix.yunji_app.ui.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.repository.InviteRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 邀请页状态持有者。
 *
 * - 按账号缓存：[InviteCache]（全局单例），账号一致直接渲染不重拉
 * - 申请提现成功后才强制刷新数据
 * - 错误统一经 [toFriendlyMessage] 转为提示文案
 */
class InviteViewModel(private val repo: InviteRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(InviteUiState(loading = false, error = null, data = null))
    val uiState: StateFlow<InviteUiState> = _uiState.asStateFlow()

    /**
     * A StateFlow drops equal values, so the UI must call consumeToast after showing a message, or
     * the same text set again would not be emitted.
     */
    private val _toast = MutableStateFlow<String?>(null)
    val toast: StateFlow<String?> = _toast.asStateFlow()

    fun consumeToast() { _toast.value = null }

    private fun showToast(message: String) { _toast.value = message }

    init {
        load()
    }

    /** 按账号缓存；force 为 true 时强制重拉 */
    fun load(force: Boolean = false) {
        val me = AuthHolder.name
        val cachedReady = InviteCache.cachedFor == me && InviteCache.cachedData != null
        // Example: with the cache ready and force false, loading is false and the method returns
        // with the cached data; with the cache ready and force true, loading is true and a fetch
        // starts.
        _uiState.update { it.copy(loading = !cachedReady || force, error = null) }
        if (cachedReady && !force) {
            _uiState.update { it.copy(data = InviteCache.cachedData) }
            return
        }
        viewModelScope.launch {
            try {
                val res = repo.loadInvite()
                // The cache is keyed by the name read before the fetch started.
                InviteCache.cachedFor = me
                InviteCache.cachedData = res
                _uiState.update { it.copy(loading = false, data = res) }
            } catch (e: Exception) {
                _uiState.update { it.copy(loading = false, error = e.toFriendlyMessage()) }
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * 申请提现。
     * 申请成功后提示、回调 [onDone] 并强制刷新数据。
     */
    fun applyWithdraw(amount: Int, alipay: String, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                repo.applyWithdraw(amount, alipay)
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
                return@launch
            }
            // load launches its own coroutine with its own catch, so fetch errors never reach this
            // block; it covers exceptions thrown by onDone.
            try {
                showToast("提现申请已提交")
                onDone()
                load(force = true)
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }
}
