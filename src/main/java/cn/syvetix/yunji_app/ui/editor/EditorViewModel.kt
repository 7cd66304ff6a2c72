/*
 * Holds the editing state for one document title, showing any cached text first and then
 * reconciling it with the remote content from the repository. load shows a non-empty cache at
 * once, then fetches the latest text. If the normalized text matches the cache, the shown content
 * and any edits stay; otherwise the state is replaced. onUserChange tracks a draft against
 * loadedContent, save sends it, and each successful load, save or external apply writes the text
 * back to the cache on the IO dispatcher.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.data.store.DocCacheStore
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EditorViewModel(
    private val repo: DocsRepository,
    private val cache: DocCacheStore,
    private val title: String,
    private val isPrivate: Boolean,
) : ViewModel() {

    val docTitle: String
        get() = title
    val docPrivate: Boolean
        get() = isPrivate

    private val _uiState = MutableStateFlow(EditorUiState(false, null, "", null, false, false, null, false))
    val uiState: StateFlow<EditorUiState> = _uiState.asStateFlow()

    /**
     * Loading starts when the ViewModel is created; calling load again works as a retry.
     */
    init { load() }

    fun load() {
        // This is set before the coroutine starts, so onUserChange ignores typing until the load
        // finishes.
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            val cached = withContext(Dispatchers.IO) { cache.get(title) }
            // An empty cached string counts as no cache, so a failed fetch then shows an error
            // instead of blank content.
            val hasCache = !cached.isNullOrEmpty()
            if (hasCache) {
                _uiState.update {
                    it.copy(
                        loading = false,
                        error = null,
                        loadedContent = cached.orEmpty(),
                        draft = null,
                        dirty = false,
                        fromCache = true
                    )
                }
            }
            try {
                val latest = repo.loadContent(title)
                // The comparison ignores line endings and outer whitespace: a cache of "a\r\nb\n"
                // and a remote "a\nb" both become "a\nb" and count as the same.
                val ca = (cached ?: "").replace("\r\n", "\n").trim()
                val la = latest.replace("\r\n", "\n").trim()
                // Without hasCache, a missing cache and an empty remote text would both become ""
                // and match, so the remote content would never be applied.
                val same = ca == la && hasCache
                // Remote matches the shown cache: keep the current content and any edits
                if (same) {
                    _uiState.update { it.copy(loading = false, fromCache = false) }
                } else {
                    // The remote text differs from the cache, so any draft typed over the cached
                    // version is discarded.
                    _uiState.update {
                        it.copy(
                            loading = false,
                            error = null,
                            loadedContent = latest,
                            draft = null,
                            dirty = false,
                            fromCache = false
                        )
                    }
                }
                // The raw remote text is cached, not the normalized copy used for the comparison.
                withContext(Dispatchers.IO) { cache.put(title, latest) }
            } catch (e: Exception) {
                val msg = e.toFriendlyMessage()
                // When cached content is already shown, a failed fetch stays silent; the error is
                // shown only when there is nothing to display.
                if (hasCache) _uiState.update { it.copy(loading = false) }
                else _uiState.update { it.copy(loading = false, error = msg) }
            }
        }
    }

    fun onUserChange(text: String) {
        val s = _uiState.value
        if (s.loading) return
        // Typing the text back to exactly loadedContent clears both the draft and the dirty flag.
        val same = text == s.loadedContent
        _uiState.update { it.copy(draft = if (same) null else text, dirty = !same) }
    }

    fun applyExternalContent(text: String) {
        _uiState.update {
            it.copy(
                error = null,
                loadedContent = text,
                draft = null,
                dirty = false,
                fromCache = false
            )
        }
        viewModelScope.launch { withContext(Dispatchers.IO) { cache.put(title, text) } }
    }

    fun save() {
        val s = _uiState.value
        // The saving flag stops a second save while one is still running.
        if (s.saving) return
        val text = s.draft ?: s.loadedContent
        // With no edits, only a toast is shown and no request is sent.
        if (!s.dirty) {
            _uiState.update { it.copy(toast = "内容未改动") }
            return
        }
        _uiState.update { it.copy(saving = true) }
        viewModelScope.launch {
            try {
                repo.saveContent(title, text)
                _uiState.update {
                    it.copy(
                        loading = false,
                        saving = false,
                        loadedContent = text,
                        draft = null,
                        dirty = false,
                        toast = "已保存",
                        fromCache = false
                    )
                }
                // The cache is updated only after the remote save succeeds.
                withContext(Dispatchers.IO) { cache.put(title, text) }
            } catch (e: Exception) {
                // On failure, draft and dirty are kept, so the user can save again.
                _uiState.update { it.copy(saving = false, toast = e.toFriendlyMessage()) }
            }
        }
    }

    fun consumeToast() {
        _uiState.update { it.copy(toast = null) }
    }
}
