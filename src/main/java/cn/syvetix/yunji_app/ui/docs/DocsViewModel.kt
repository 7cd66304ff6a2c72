/*
 * Holds the state of the document list screen in one StateFlow and changes it only through
 * copy-based updates. On start it restores the saved sort order and any cached groups, then
 * fetches fresh groups from the repository and writes them back to the cache. Move, delete, create
 * and rename call the repository and then reload. The private and HTML toggles patch local state
 * first and revert it if the call fails. One-shot messages go out through toast and evictNotice
 * until the UI consumes them, and visibleDocs derives the shown list from the current state on
 * each call.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class DocsViewModel(
    internal val repo: DocsRepository,
    private val settingsStore: SettingsStore,
) : ViewModel() {

    private companion object {
        /**
         * ignoreUnknownKeys lets a cache that holds extra fields still decode, and encodeDefaults
         * writes every field so the cache round-trips fully.
         */
        val cacheJson = Json { ignoreUnknownKeys = true; encodeDefaults = true }
        /**
         * The cache has the same shape as the groups field: group name mapped to its document
         * list.
         */
        val cacheSerializer: KSerializer<Map<String, List<DocMeta>>> =
            MapSerializer(String.serializer(), ListSerializer(DocMeta.serializer()))
    }

    /**
     * loading starts true, so the spinner shows until the cache or the first fetch fills groups.
     */
    private val _uiState = MutableStateFlow(
        DocsUiState(
            loading = true,
            refreshing = false,
            error = null,
            groups = emptyMap(),
            keyword = "",
            activeGroup = null,
            selecting = false,
            selected = emptySet(),
            sorting = "time",
        )
    )
    val uiState: StateFlow<DocsUiState> = _uiState.asStateFlow()

    /**
     * Holds one message at a time, so a new showToast overwrites one the UI has not yet consumed.
     */
    private val _toast = MutableStateFlow<String?>(null)
    val toast: StateFlow<String?> = _toast.asStateFlow()

    /**
     * 非空 = 上次删除把回收站挤满、最旧的文档被永久删除。
     * 内容是要提示给用户的文字（含这些文档的标题）。
     */
    private val _evictNotice = MutableStateFlow<String?>(null)
    val evictNotice: StateFlow<String?> = _evictNotice.asStateFlow()

    fun consumeEvict() { _evictNotice.value = null }

    init {
        // A purchase on the goods page asks for a reload while this list is not on screen; the view
        // model lives with the home entry, so listening here catches it (as MallViewModel does).
        viewModelScope.launch { DocsRefreshLoop(this@DocsViewModel) }
        // The sort is restored before load so the first fetch uses it. A corrupt cache is
        // swallowed by runCatching and falls through to load. An empty cached map leaves loading
        // true.
        viewModelScope.launch {
            // 用上次记住的排序首开
            val savedSort = runCatching { settingsStore.getDocSort() }.getOrDefault("time")
            if (savedSort != _uiState.value.sorting) {
                _uiState.value = _uiState.value.copy(sorting = savedSort)
            }
            // 先秒显上次缓存（本地、瞬间），有缓存就不转圈；再后台拉最新覆盖
            runCatching {
                val cached = settingsStore.loadDocsCache()
                if (!cached.isNullOrBlank()) {
                    val groups = cacheJson.decodeFromString(cacheSerializer, cached)
                    if (groups.isNotEmpty()) {
                        _uiState.update { it.copy(loading = false, error = null, groups = groups) }
                    }
                }
            }
            // Called after the cache step, so when the cache filled groups this fetch runs
            // silently without a spinner.
            load()
        }
        // 排序设置变化时自动拉取新列表
        viewModelScope.launch {
            // The equality check skips values this view model already applied, for example the
            // sort written by setSorting, so the same sort is not fetched twice.
            settingsStore.docSort.collect { sort ->
                if (sort != _uiState.value.sorting) {
                    _uiState.value = _uiState.value.copy(sorting = sort)
                    load()
                }
            }
        }
    }

    fun load() {
        // The sort is read before launching, so the fetch uses the order in effect at call time.
        val sorting = _uiState.value.sorting
        // 已有分组时不转圈，后台静默刷新；没有分组时才转圈。
        val first = _uiState.value.groups.isEmpty()
        _uiState.update { it.copy(loading = first, error = null) }
        viewModelScope.launch {
            try {
                val g = repo.loadGroups(sorting)
                // The selected group survives only if the new result still has it. If group "A"
                // was removed on the server, activeGroup resets to null, which means all groups.
                val active = _uiState.value.activeGroup?.takeIf { a -> g.containsKey(a) }
                _uiState.update {
                    it.copy(
                        loading = false,
                        groups = g,
                        activeGroup = active,
                    )
                }
                // A failed cache write is ignored because the groups are already in state.
                runCatching { settingsStore.saveDocsCache(cacheJson.encodeToString(cacheSerializer, g)) }
            } catch (e: Exception) {
                val message = e.toFriendlyMessage()
                // Only loading and error change, so any groups already shown stay visible under
                // the error.
                _uiState.update { it.copy(loading = false, error = message) }
            }
        }
    }

    /** 刷新：显示 refreshing，不动当前列表。 */
    fun refresh() {
        val sorting = _uiState.value.sorting
        // Unlike load, this never sets loading, so the list stays on screen while refreshing is
        // true.
        _uiState.update { it.copy(refreshing = true, error = null) }
        viewModelScope.launch {
            try {
                val g = repo.loadGroups(sorting)
                val active = _uiState.value.activeGroup?.takeIf { a -> g.containsKey(a) }
                _uiState.update {
                    it.copy(
                        refreshing = false,
                        groups = g,
                        activeGroup = active,
                    )
                }
                runCatching { settingsStore.saveDocsCache(cacheJson.encodeToString(cacheSerializer, g)) }
            } catch (e: Exception) {
                _uiState.update { it.copy(refreshing = false, error = e.toFriendlyMessage()) }
            }
        }
    }

    fun onKeywordChange(k: String) { _uiState.update { it.copy(keyword = k) } }

    fun clearKeyword() { _uiState.update { it.copy(keyword = "") } }

    fun setActiveGroup(group: String?) { _uiState.update { it.copy(activeGroup = group) } }

    /** 记住「最后一次选的排序」并切换；同排序不重复拉取。 */
    fun setSorting(s: String) {
        // Returning early avoids a redundant fetch and a redundant settings write.
        if (s == _uiState.value.sorting) return
        _uiState.update { it.copy(sorting = s) }
        // Persisting runs in its own coroutine, and load does not wait for it.
        viewModelScope.launch { runCatching { settingsStore.setDocSort(s) } }
        load()
    }

    fun enterSelecting() { _uiState.update { it.copy(selecting = true) } }

    fun exitSelecting() { _uiState.update { it.copy(selecting = false, selected = emptySet()) } }

    fun clearError() { _uiState.update { it.copy(error = null) } }

    fun consumeToast() { _toast.value = null }

    /**
     * Selection is keyed by title, so titles serve as document identity throughout this class.
     */
    fun toggleSelect(title: String) {
        _uiState.update { s ->
            val sel = s.selected.toMutableSet()
            if (sel.contains(title)) sel.remove(title) else sel.add(title)
            s.copy(selected = sel)
        }
    }

    fun clearSelect() { _uiState.update { it.copy(selected = emptySet()) } }

    private fun showToast(msg: String) { _toast.value = msg }

    /** 当前过滤后的文档列表（搜索 + 分组筛选 + 排序） */
    fun visibleDocs(): List<DocMeta> {
        val s = _uiState.value
        // With keyword " 私密 ", kw becomes "私密" and wantPrivate is true. Private documents then
        // match, along with titles that contain the word. An empty kw keeps every document.
        val kw = s.keyword.lowercase().trim()
        // 关键词含「私密」时，私密文档即使标题不匹配也会被搜出来；
        // 标题照常模糊匹配。
        val wantPrivate = kw.contains("私密")
        // A null activeGroup flattens all groups in map order. A group name missing from groups
        // yields an empty list.
        val source = if (s.activeGroup == null) s.groups.values.flatten() else s.groups[s.activeGroup] ?: emptyList()

        val filtered = source.filter {
            kw.isEmpty() || it.title.lowercase().contains(kw) || (wantPrivate && it.isPrivate)
        }
        // 「全部」下按排序重排：最多访问 = 按 total 降序；今日最多 = 按 today 降序。
        // 有分组时维持组内原序。
        return if (s.activeGroup == null && s.sorting == "views")
            // sortedByDescending is stable, so documents with equal counts keep the repository
            // order. "time" and group views keep that order as well.
            filtered.sortedByDescending { it.totalViews }
        else if (s.activeGroup == null && s.sorting == "today")
            filtered.sortedByDescending { it.todayViews }
        else filtered
    }

    fun moveDocs(groupName: String, titles: List<String>) {
        viewModelScope.launch {
            try {
                repo.moveDocs(groupName, titles)
                // Selection is cleared and the list reloaded only on success. On failure the
                // selection stays, so the user can retry.
                showToast("已移动"); _uiState.update { it.copy(selecting = false, selected = emptySet()) }; load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }

    /** 批量移入回收站。全部成功时提示已移入；若这次操作让回收站挤满、最旧的文档被永久删除，
     *  则改为单独发出一条醒目提示列出这些文档；有失败时提示成功/失败条数。 */
    fun deleteDocs(titles: List<String>) {
        viewModelScope.launch {
            try {
                val r = repo.deleteDocs(titles)
                // Say 5 titles are sent. No failures shows the eviction notice if anything was
                // evicted, otherwise a toast. Five failures shows the first failure's message. Two
                // failures shows "3 篇已移入，2 篇失败". The eviction notice appears only when nothing
                // failed.
                when {
                    r.failed.isEmpty() -> {
                        if (r.evicted.isNotEmpty()) {
                            // recycleMax is optional. When it is null the notice omits the limit
                            // suffix.
                            val cap = r.recycleMax?.let { "（上限 ${it.toInt()} 篇）" } ?: ""
                            _evictNotice.value = "回收站已满，以下最旧的文档已被永久删除、无法恢复$cap：\n\n" +
                                r.evicted.joinToString("\n") { "· $it" }
                        } else {
                            showToast("已移入回收站")
                        }
                    }
                    r.failed.size == titles.size -> showToast("移入回收站失败：${r.failed.first().message}")
                    else -> showToast("${titles.size - r.failed.size} 篇已移入，${r.failed.size} 篇失败")
                }
                // Reached on full, partial and total failure alike, so selection always ends and
                // the list reloads after a repository result.
                _uiState.update { it.copy(selecting = false, selected = emptySet()) }
                load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }

    fun createDoc(title: String, group: String, onCreated: (String) -> Unit) {
        viewModelScope.launch {
            try {
                repo.createDoc(title.trim(), group)
                // The callback receives the trimmed title, the same one passed to createDoc.
                onCreated(title.trim()); load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }

    fun renameDoc(oldTitle: String, newTitle: String) {
        viewModelScope.launch {
            try {
                repo.renameDoc(oldTitle, newTitle.trim())
                showToast("已重命名"); load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }

    /**
     * Pass-through with no try, so exceptions reach the caller, as they also do for saveDocKeys.
     */
    suspend fun queryDocKeys(title: String) = repo.queryDocKeys(title)

    suspend fun saveDocKeys(title: String, appid: String, secret: String, domain: String, isPrivate: Boolean, htmlOnly: Boolean) {
        repo.saveDocKeys(title, appid, secret, domain, isPrivate, htmlOnly)
    }

    /** 把标题在 titles 中的文档替换为 transform 后的副本，只改本地状态。 */
    private fun patchDocsLocally(titles: Set<String>, transform: (DocMeta) -> DocMeta) {
        // Every group is scanned, so a title present in several groups changes everywhere. No
        // repository call is made and the cache is not rewritten.
        _uiState.update { s -> s.copy(groups = s.groups.mapValues { (_, list) -> list.map { if (it.title in titles) transform(it) else it } }) }
    }

    fun togglePrivate(title: String, newPrivate: Boolean) {
        patchDocsLocally(setOf(title)) { it.copy(isPrivate = newPrivate) }   // 乐观更新
        viewModelScope.launch {
            try {
                repo.setPrivate(title, newPrivate)
                showToast(if (newPrivate) "已设为私密" else "已取消私密")
            } catch (e: Exception) {
                // The revert sets the opposite of newPrivate rather than a remembered prior value.
                patchDocsLocally(setOf(title)) { it.copy(isPrivate = !newPrivate) }   // 回滚
                showToast(e.toFriendlyMessage())
            }
        }
    }

    fun toggleHtml(docs: List<DocMeta>, newHtmlOnly: Boolean) {
        val titles = docs.map { it.title }
        val set = titles.toSet()
        // In this mapping, "1" marks HTML-only access and an empty string marks normal access. The
        // revert below applies the opposite value to every listed title.
        patchDocsLocally(set) { it.copy(htmlAccess = if (newHtmlOnly) "1" else "") }
        viewModelScope.launch {
            try {
                // The titles are passed as an ArrayList copy of the list built above.
                repo.setHtmlOnly(ArrayList(titles), newHtmlOnly)
                showToast(if (newHtmlOnly) "已开启仅 HTML 访问" else "已恢复普通访问")
            } catch (e: Exception) {
                patchDocsLocally(set) { it.copy(htmlAccess = if (newHtmlOnly) "" else "1") }
                showToast(e.toFriendlyMessage())
            }
        }
    }
}
