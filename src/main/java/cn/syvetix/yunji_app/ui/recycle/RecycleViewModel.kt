/*
 * Keeps the recycle bin screen's state and exposes it as read-only StateFlows: the item list with
 * its loading and error flags, the multi-select set, a one-shot toast message and a preview. Every
 * repository call runs in viewModelScope. Failures become friendly messages, either in the UI
 * state or as a toast. Restore and permanent delete each show a toast with the document count,
 * leave selection mode, then reload the list. The UI must call the consume methods after showing a
 * toast or preview, or the value stays set.
 */
package cn.syvetix.yunji_app.ui.recycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.model.RecyclePreview
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecycleViewModel(private val repo: DocsRepository) : ViewModel() {

    /**
     * Starts with both flags false, no error, and an empty item list and selection.
     */
    private val _uiState = MutableStateFlow(RecycleUiState(false, null, emptyList(), false, emptySet()))
    val uiState: StateFlow<RecycleUiState> = _uiState.asStateFlow()

    /**
     * Holds at most one pending message, so a new toast replaces one that has not been consumed
     * yet.
     */
    private val _toast = MutableStateFlow<String?>(null)
    val toast: StateFlow<String?> = _toast.asStateFlow()

    private val _preview = MutableStateFlow<RecyclePreview?>(null)
    val preview: StateFlow<RecyclePreview?> = _preview.asStateFlow()

    /**
     * The list loads as soon as the view model is created, with no call from the UI.
     */
    init { load() }

    private fun showToast(s: String) { _toast.value = s }

    fun load() {
        // The loading flag is set before the coroutine starts, so the UI sees it at once, and any
        // old error is cleared.
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                val items = repo.loadRecycle()
                _uiState.update {
                    // A successful reload also drops the selection, since the selected titles may
                    // no longer be in the list.
                    it.copy(loading = false, items = items, selecting = false, selected = emptySet())
                }
            } catch (e: Exception) {
                // On failure the previous items stay in place; only the loading flag and the error
                // change.
                _uiState.update { it.copy(loading = false, error = e.toFriendlyMessage()) }
            }
        }
    }

    fun clearError() = _uiState.update { it.copy(error = null) }
    fun consumeToast() { _toast.value = null }
    fun consumePreview() { _preview.value = null }

    // —— 多选 ————————————————————————————————————————————————————————————
    fun toggleSelect(title: String) {
        _uiState.update { s ->
            val next = s.selected.toMutableSet().apply {
                // For example, with {"a"} selected, toggling "a" gives an empty set, which also
                // turns selection mode off.
                if (contains(title)) remove(title) else add(title)
            }
            s.copy(selected = next, selecting = next.isNotEmpty())
        }
    }
    fun enterSelecting() { _uiState.update { it.copy(selecting = true) } }
    fun exitSelecting()  { _uiState.update { it.copy(selecting = false, selected = emptySet()) } }
    /**
     * With no items the selected set is empty and selection mode stays off.
     */
    fun selectAll() {
        // From the overflow menu it also switches selection mode on, so the selection can be acted on.
        _uiState.update { s -> s.copy(selected = s.items.map { it.title }.toSet(), selecting = s.items.isNotEmpty()) }
    }
    fun clearSelect() { _uiState.update { it.copy(selecting = false, selected = emptySet()) } }

    // —— 预览 ————————————————————————————————————————————————————————————
    fun openPreview(title: String) {
        viewModelScope.launch {
            // A failed preview leaves the current preview unchanged and only shows a toast.
            try { _preview.value = repo.previewRecycle(title) }
            catch (e: Exception) { showToast(e.toFriendlyMessage()) }
        }
    }

    // —— 恢复 ————————————————————————————————————————————————————————————
    fun restore(titles: List<String>) {
        // An empty list returns at once, with no repository call and no toast.
        if (titles.isEmpty()) return
        viewModelScope.launch {
            try {
                repo.restoreRecycle(titles)
                showToast("已恢复 ${titles.size} 篇文档")
                // Selection is cleared right away, while load then shows loading until fresh data
                // arrives.
                exitSelecting()
                load()
            } catch (e: Exception) { showToast(e.toFriendlyMessage()) }
        }
    }

    // —— 永久删除 ————————————————————————————————————————————————————————
    fun deleteForever(titles: List<String>) {
        // Same flow as restore: an empty list is ignored, and success gives a toast, clears
        // selection and reloads.
        if (titles.isEmpty()) return
        viewModelScope.launch {
            try {
                repo.deleteRecycleForever(titles)
                showToast("已永久删除 ${titles.size} 篇文档")
                exitSelecting()
                load()
            } catch (e: Exception) { showToast(e.toFriendlyMessage()) }
        }
    }
}
