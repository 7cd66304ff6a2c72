/*
 * Loads groups from the repository, turns each group's list into an item count, and publishes them
 * as an ordered name-to-count map in one state flow. Add, rename and delete each call the
 * repository, post a toast and reload on success, or post the error as a toast. Reordering updates
 * the local map at once and reloads only if the server sort fails. A toast stays in state until
 * consumeToast clears it.
 */
package cn.syvetix.yunji_app.ui.groups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 拉取各分组并统计其下条目数，组装成分组列表 */
class GroupsViewModel(private val repo: DocsRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(GroupsUiState(false, null, emptyMap(), null))
    val uiState: StateFlow<GroupsUiState> = _uiState.asStateFlow()

    /**
     * Runs on construction, so the first collector sees loading already set.
     */
    init {
        load()
    }

    fun load() {
        // Groups are kept, so the previous list stays visible while reloading.
        _uiState.update { s -> s.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                val byId = repo.loadGroups("time")
                // Insertion order is kept, so the default group, inserted first, stays on top and
                // the rest follow the repository map's iteration order.
                val m = linkedMapOf<String, Int>()
                val def = byId["默认分组"]
                if (def != null) m["默认分组"] = def.size
                for ((name, list) in byId) {
                    if (name == "默认分组") continue
                    m[name] = list.size
                }
                _uiState.update { it.copy(loading = false, groups = m) }
            } catch (e: Exception) {
                // On failure the previous groups remain; only loading and error change.
                _uiState.update { it.copy(loading = false, error = e.toFriendlyMessage()) }
            }
        }
    }

    fun add(name: String) {
        viewModelScope.launch {
            try {
                repo.addGroup(name.trim())
                showToast("分组已创建")
                // load starts its own coroutine and returns at once, so the toast is posted before
                // the refreshed list arrives.
                load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }

    fun rename(old: String, new: String) {
        viewModelScope.launch {
            try {
                repo.renameGroup(old, new.trim())
                showToast("已重命名")
                load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }

    fun delete(name: String) {
        viewModelScope.launch {
            try {
                repo.deleteGroup(name)
                showToast("分组已删除")
                load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }

    /**
     * 拖拽结束后的统一提交：
     * - 立即写回本地 UI 顺序；
     * - 再同步服务端，如失败则提示并重新 [load]。
     */
    fun reorderCommitted(order: List<String>) {
        val currentMap = _uiState.value.groups
        val newMap = linkedMapOf<String, Int>()
        // Unknown names get count 0 and names missing from order are dropped, e.g. current {A:3,
        // B:1} with order [B, A, C] gives {B:1, A:3, C:0}.
        for (name in order) {
            newMap[name] = currentMap[name] ?: 0
        }
        // Applied before the server call so the dragged order shows immediately.
        _uiState.update { it.copy(groups = newMap) }
        viewModelScope.launch {
            try {
                repo.sortGroups(order)
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
                // Reloading replaces the local order with the server's after a failed sort.
                load()
            }
        }
    }

    fun consumeToast() {
        _uiState.update { it.copy(toast = null) }
    }

    fun showToast(msg: String) {
        _uiState.update { it.copy(toast = msg) }
    }
}
