/*
 * Holds the limits screen state and keeps it in step with LimitsRepository. load fills the groups,
 * or sets error if loading fails. Single and group toggles change local state first and then
 * write. Batch toggles write first and change local state only on success. Any failed write shows
 * a toast and calls load again. One-shot messages go through the toast flow, and the UI clears
 * them with consumeToast.
 */
package cn.syvetix.yunji_app.ui.limits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.model.LimitItem
import cn.syvetix.yunji_app.data.repository.LimitsRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 访问限制 ViewModel。
 *
 * - 加载失败写入 error 状态
 * - 切换单项 / 整组 / 批量写入失败时 toast 并重新加载
 */
class LimitsViewModel(
    private val repo: LimitsRepository,
) : ViewModel() {

    /**
     * Starts out not loading, but init calls load right away.
     */
    private val _uiState = MutableStateFlow(
        LimitsUiState(loading = false, error = null, groups = emptyMap(), selected = emptySet())
    )
    val uiState: StateFlow<LimitsUiState> = _uiState.asStateFlow()

    /** 一次性提示，消费后置空 */
    private val _toast = MutableStateFlow<String?>(null)
    val toast: StateFlow<String?> = _toast.asStateFlow()

    init { load() }

    /**
     * Sets loading and clears the old error before the request. On success it replaces groups but
     * keeps selected. On failure it keeps the previous groups and only sets error.
     */
    fun load() {
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                val resolved = repo.loadLimits()
                _uiState.update { it.copy(loading = false, groups = resolved) }
            } catch (e: Exception) {
                _uiState.update { it.copy(loading = false, error = e.toFriendlyMessage()) }
            }
        }
    }

    /** 单项开关。先改本地，写入失败时 toast 并重新加载。 */
    fun toggle(item: LimitItem, newHtmlOnly: Boolean) {
        // Items are matched by title across every group, so a title that appears in two groups is
        // flipped in both.
        _uiState.update { state ->
            val updated = state.groups.mapValues { (_, items) ->
                items.map { if (it.title == item.title) it.copy(htmlOnly = newHtmlOnly) else it }
            }
            state.copy(groups = updated)
        }
        // This success toast is shown before the write finishes. If the write fails, the error
        // toast replaces it.
        showToast(if (newHtmlOnly) "已开启仅 HTML 访问" else "已恢复普通访问")
        viewModelScope.launch {
            try {
                repo.setHtmlOnly(listOf(item.title), newHtmlOnly)
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
                load() // 重拉真实状态
            }
        }
    }

    /** 整组切换。先改本地，写入失败时 toast 并重新加载。 */
    fun toggleGroup(groupName: String, items: List<LimitItem>, newHtmlOnly: Boolean) {
        // The titles sent to the repository come from the items argument, while the local change
        // flips every item stored under groupName.
        val titles = items.map { it.title }
        _uiState.update { state ->
            val updated = state.groups.mapValues { (g, list) ->
                if (g != groupName) list else list.map { it.copy(htmlOnly = newHtmlOnly) }
            }
            state.copy(groups = updated)
        }
        showToast(if (newHtmlOnly) "已开启《${groupName}》仅 HTML 访问" else "已关闭《${groupName}》仅 HTML 访问")
        viewModelScope.launch {
            try {
                repo.setHtmlOnly(titles, newHtmlOnly)
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
                load()
            }
        }
    }

    /** 多选工具 */
    fun toggleSelect(title: String) {
        _uiState.update { state ->
            val next = state.selected.toMutableSet()
            // add returns false when the title is already present, so the title is removed
            // instead. Calling this twice with one title leaves the set unchanged.
            if (!next.add(title)) next.remove(title)
            state.copy(selected = next)
        }
    }

    fun clearSelection() {
        _uiState.update { it.copy(selected = emptySet()) }
    }

    fun batchToggle(newHtmlOnly: Boolean) {
        // The titles are copied before the coroutine starts, so changing the selection afterwards
        // does not affect this write.
        val titles = _uiState.value.selected.toList()
        // An empty selection returns without a request or a toast.
        if (titles.isEmpty()) return
        viewModelScope.launch {
            try {
                repo.setHtmlOnly(titles, newHtmlOnly)
                _uiState.update { state ->
                    val updated = state.groups.mapValues { (_, list) ->
                        list.map { if (titles.contains(it.title)) it.copy(htmlOnly = newHtmlOnly) else it }
                    }
                    // The selection is cleared only after a successful write. After a failure it
                    // stays, because load does not touch selected.
                    state.copy(groups = updated, selected = emptySet())
                }
                showToast(if (newHtmlOnly) "已批量开启" else "已批量关闭")
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
                load()
            }
        }
    }

    /**
     * Because toast is a StateFlow, setting the same text again while it is still unconsumed emits
     * nothing new, so the UI must consume each message.
     */
    fun consumeToast() { _toast.value = null }

    fun clearError() { _uiState.update { it.copy(error = null) } }

    private fun showToast(msg: String) { _toast.value = msg }
}
