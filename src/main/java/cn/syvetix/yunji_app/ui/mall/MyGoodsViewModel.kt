package cn.syvetix.yunji_app.ui.mall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.DataRefreshBus
import cn.syvetix.yunji_app.data.model.MallData
import cn.syvetix.yunji_app.data.repository.MallRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 我的商品管理 ViewModel：编辑 / 下架 / 再上架 / 删除。
 */
class MyGoodsViewModel(private val repo: MallRepository) : ViewModel() {

    data class UiState(
        val loading: Boolean,
        val error: String?,
        val data: MallData,
    )

    /**
     * Starts idle with no error and an empty MallData until load() succeeds.
     */
    private val _uiState = MutableStateFlow(UiState(false, null, MallData()))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // A publish, an edit, a delist, relist or delete, here or on another page, asks for a MALL
    // reload; listening while this view model lives keeps the mine tab current, as MallViewModel does.
    init {
        viewModelScope.launch {
            DataRefreshBus.events.collect { if (it == DataRefreshBus.Target.MALL) load() }
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    // Counts the loads started; only the latest one's answer is applied, so a load that started
    // before a delete and answers after the next load cannot bring the deleted goods back.
    private var loads = 0

    fun load() {
        val load = ++loads
        viewModelScope.launch {
            // Clears any old error when a request starts; on failure the previous data is kept.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            runCatching { repo.loadMine() }
                .onSuccess { if (load == loads) _uiState.value = _uiState.value.copy(loading = false, data = it) }
                .onFailure { if (load == loads) _uiState.value = _uiState.value.copy(loading = false, error = it.toFriendlyMessage()) }
        }
    }

    fun delete(gid: String) = act(action = "delete", gid = gid)
    fun delist(gid: String) = act(action = "delist", gid = gid)
    fun relist(gid: String) = act(action = "relist", gid = gid)
    private fun act(action: String, gid: String) {
        viewModelScope.launch {
            // Failure sets only error and leaves the list untouched; success asks for a MALL
            // reload, which reloads this list and the browse list.
            runCatching { repo.publishAction(action, gid) }
                .onSuccess { DataRefreshBus.request(DataRefreshBus.Target.MALL) }
                .onFailure { _uiState.value = _uiState.value.copy(error = it.toFriendlyMessage()) }
        }
    }

    /** 编辑商品：成功后刷新列表；无论成败都回调 onDone */
    fun edit(gid: String, title: String, desc: String, type: Int, keepImages: List<String>, newImages: List<String>, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            // The MALL reload only starts, so onDone runs before the new lists arrive, whether the
            // edit succeeded or failed.
            runCatching { repo.editGoods(gid, title, desc, type, keepImages, newImages) }
                .onSuccess { DataRefreshBus.request(DataRefreshBus.Target.MALL); onDone() }
                .onFailure { _uiState.value = _uiState.value.copy(error = it.toFriendlyMessage()); onDone() }
        }
    }
}
