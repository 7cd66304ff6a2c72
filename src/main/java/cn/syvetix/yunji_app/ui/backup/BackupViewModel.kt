/*
 * Drives the backup screen: on construction it restores a cached backup from the store, and
 * create() asks the repository for a new backup, saves it and publishes it. Both paths start one
 * countdown coroutine, held in ticker, which lowers remain every second and finally drops the info
 * and clears the store. Messages go through a separate toast flow that the screen resets with
 * consumeToast. downloadUrl builds a request URL from the current AuthHolder name and token.
 */
package cn.syvetix.yunji_app.ui.backup

import cn.syvetix.yunji_app.data.remote.ApiClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.remote.Endpoints
import cn.syvetix.yunji_app.data.repository.BackupRepository
import cn.syvetix.yunji_app.data.store.BackupStore
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BackupViewModel(
    private val repo: BackupRepository,
    private val store: BackupStore
) : ViewModel() {

    private val _uiState = MutableStateFlow(BackupUiState())
    val uiState: StateFlow<BackupUiState> = _uiState.asStateFlow()

    private val _toast = MutableStateFlow<String?>(null)
    val toast: StateFlow<String?> = _toast.asStateFlow()
    /**
     * A StateFlow keeps only its latest value and skips equal values, so the same text shown twice
     * stays silent until consumeToast resets it to null.
     */
    private fun showToast(msg: String) { _toast.value = msg }
    fun consumeToast() { _toast.value = null }

    private var ticker: Job? = null

    init { restore() }

    // 页启动：读取缓存，倒计时
    fun restore() {
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                val cached = store.load()
                if (cached != null) {
                    // Example: an expiry 90,500 ms ahead gives 90 seconds; a past expiry goes
                    // negative and is raised to 0.
                    val remain = (((cached.expireMs - System.currentTimeMillis()) / 1000).toInt()).coerceAtLeast(0)
                    _uiState.update { it.copy(info = cached.info, remain = remain, loading = false, error = null) }
                    startCountdown()
                } else {
                    _uiState.update { it.copy(info = null, remain = 0, loading = false, error = null) }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(loading = false, error = e.toFriendlyMessage()) }
            }
        }
    }

    fun clearError() { _uiState.update { it.copy(error = null) } }

    /** 创建备份 */
    fun create() {
        _uiState.update { it.copy(creating = true, error = null) }
        viewModelScope.launch {
            try {
                val info = repo.createBackup()
                store.save(info)
                _uiState.update { it.copy(creating = false, info = info, remain = info.validSeconds) }
                showToast("备份创建成功")
                startCountdown()
            } catch (e: Exception) {
                // Failures go to the toast, not the error field, so any backup already shown stays
                // on screen.
                _uiState.update { it.copy(creating = false) }
                showToast(e.toFriendlyMessage())
            }
        }
    }

    /** 生成下载直链（name 与 token 作为 URL 请求参数） */
    fun downloadUrl(): String {
        val name = Endpoints.encodeParam(AuthHolder.name)
        val token = Endpoints.encodeParam(AuthHolder.token)
        return ApiClient.url("https://backup-host.example/" + Endpoints.encodeParam("下载备份.php") +
                "?name=" + name + "&token=" + token)
    }

    /** 每秒扣减剩余时间，到期后清除本地缓存 */
    private fun startCountdown() {
        // Cancelling first keeps a single loop writing remain after repeated restore or create
        // calls.
        ticker?.cancel()
        ticker = viewModelScope.launch {
            var r = _uiState.value.remain
            // Trace: remain 3 becomes 2, then 1, and the loop stops; the clear below then runs. A
            // remain of 0 or 1 clears at once.
            while (r > 1) {
                delay(1000)
                _uiState.update { it.copy(remain = r - 1) }
                r = _uiState.value.remain
            }
            // 到期：清空并删缓存
            _uiState.update { it.copy(info = null, remain = 0) }
            store.clear()
        }
    }
}
