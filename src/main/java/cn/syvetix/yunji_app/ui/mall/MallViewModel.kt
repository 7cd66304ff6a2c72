package cn.syvetix.yunji_app.ui.mall

import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.data.DataRefreshBus
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.repository.MallRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 文档商城 VM。
 */
class MallViewModel(private val repo: MallRepository) : ViewModel() {
    data class UiState(
        val loading: Boolean = false,
        val error: String? = null,
        val goods: List<MallGoodsItem> = emptyList(),
        /** 云币可用余额；-1 表示未拉取或拉取失败 */
        val coinBalance: Int = -1,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _toast = MutableStateFlow<String?>(null)
    val toast: StateFlow<String?> = _toast.asStateFlow()

    // A purchase or a publish on another page asks for a reload. Listening for as long as this view
    // model lives (with the home entry) catches the requests made while the mall is not on screen.
    init {
        viewModelScope.launch { MallRefreshEffect(this@MallViewModel)() }
    }

    /**
     * Call this after showing a toast. StateFlow skips a value equal to the current one, so a
     * repeated message shows only if this cleared it first.
     */
    fun consumeToast() { _toast.value = null }

    fun exchange(code: String) {
        viewModelScope.launch {
            // Trimmed again so callers other than the dialog get the same input.
            runCatching { repo.exchange(code.trim()) }
                .onSuccess {
                    _toast.value = "兑换成功，文档已存入你的云记"
                    // The copy is a new document of the user's, as after a purchase.
                    DataRefreshBus.request(DataRefreshBus.Target.DOCS)
                }
                .onFailure { e -> _toast.value = e.toFriendlyMessage() }
        }
    }

    fun load() {
        viewModelScope.launch {
            // Clearing error here hides the last failure message while a retry runs.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            runCatching { repo.loadOnsale() }
                .onSuccess { list ->
                    _uiState.value = _uiState.value.copy(loading = false, goods = list)
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(loading = false, error = e.toFriendlyMessage())
                }
        }
    }

    /** 拉取云币余额，失败时为 -1。 */
    fun loadBalance() {
        viewModelScope.launch {
            // Any exception from the fetch or the field reads becomes -1, the "not loaded" value.
            val bal = runCatching { repo.coinBalance().summary.available }.getOrElse { -1 }
            _uiState.value = _uiState.value.copy(coinBalance = bal)
        }
    }

    /** 静默刷新商品列表（不改 loading/error，失败时忽略）。 */
    fun reloadSilent() {
        viewModelScope.launch {
            // On failure the current list stays as it is.
            runCatching { repo.loadOnsale() }
                .onSuccess { list -> _uiState.value = _uiState.value.copy(goods = list) }
        }
    }
}
