/*
 * Keeps the app's preferences in one Preferences DataStore named "yunji_settings" and keeps a JSON
 * document cache in a plain file in the app's files directory. Most settings follow one pattern: a
 * Flow maps the stored value to a fixed default when the key is absent, a suspend setter writes it
 * through edit, and a suspend getter takes the flow's current value with first(). All flows read
 * the same DataStore, so a write through any setter reaches every collector. The document cache
 * skips DataStore and reads or writes its file on the IO dispatcher.
 */
package cn.syvetix.yunji_app.data.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The preferencesDataStore delegate at top level gives one DataStore per process for this file
 * name; two DataStore instances on the same file in one process are not allowed.
 */
internal val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "yunji_settings")

class SettingsStore(private val context: Context) {
    private val THEME_MODE: Preferences.Key<String> = stringPreferencesKey("theme_mode")

    // A missing key or an unknown string falls back to SYSTEM through fromKey, so a stored "dim"
    // reads as SYSTEM.
    val themeMode: Flow<ThemeModePref> = context.settingsDataStore.data.map { prefs ->
        ThemeModePref.fromKey(prefs[THEME_MODE])
    }

    // Stores the enum's key string rather than its ordinal, so reordering the enum entries leaves
    // saved values valid.
    suspend fun setThemeMode(mode: ThemeModePref) {
        context.settingsDataStore.edit { prefs ->
            prefs[THEME_MODE] = mode.key
        }
    }

    // Suspends until DataStore has read the file, then returns one snapshot without keeping a
    // collection open.
    suspend fun getThemeMode(): ThemeModePref = themeMode.first()

    // ========== 动态取色 ==========

    private val THEME_COLOR = intPreferencesKey("theme_color_index")

    /** 主题色序号，写入时限制在 0~5 */
    val themeColorIndex: Flow<Int> = context.settingsDataStore.data.map { prefs ->
        prefs[THEME_COLOR] ?: 0
    }

    // Clamps out-of-range values, so 9 is stored as 5 and -2 as 0; the flow does no clamping of
    // its own.
    suspend fun setThemeColorIndex(index: Int) {
        context.settingsDataStore.edit { prefs ->
            prefs[THEME_COLOR] = index.coerceIn(0, 5)
        }
    }

    suspend fun getThemeColorIndex(): Int = themeColorIndex.first()

    // ========== 文档排序 ==========

    private val DOC_SORT = stringPreferencesKey("doc_sort")

    /** 默认 "time" */
    val docSort: Flow<String> = context.settingsDataStore.data.map { prefs ->
        prefs[DOC_SORT] ?: "time"
    }

    // The value is stored as given, with no check against known sort names.
    suspend fun setDocSort(sort: String) {
        context.settingsDataStore.edit { it[DOC_SORT] = sort }
    }

    suspend fun getDocSort(): String = docSort.first()

    // ========== 文档布局 ==========

    private val DOCS_GRID = booleanPreferencesKey("docs_grid_view")

    /** true=网格, false=列表 */
    val docsGridView: Flow<Boolean> = context.settingsDataStore.data.map { prefs ->
        prefs[DOCS_GRID] ?: true
    }

    suspend fun setDocsGridView(enabled: Boolean) {
        context.settingsDataStore.edit { it[DOCS_GRID] = enabled }
    }

    suspend fun getDocsGridView(): Boolean = docsGridView.first()

    // ========== 动画效果 ==========

    private val PAGE_TRANSITION = stringPreferencesKey("page_transition")

    /** 默认 "sharedAxis" */
    val pageTransition: Flow<String> = context.settingsDataStore.data.map { prefs ->
        prefs[PAGE_TRANSITION] ?: "sharedAxis"
    }

    suspend fun setPageTransition(value: String) {
        context.settingsDataStore.edit { it[PAGE_TRANSITION] = value }
    }

    suspend fun getPageTransition(): String = pageTransition.first()

    // ========== 编辑区主题 ==========

    private val DOC_THEME = stringPreferencesKey("doc_theme")

    /** 默认 "default" */
    val docTheme: Flow<String> = context.settingsDataStore.data.map { prefs ->
        prefs[DOC_THEME] ?: "default"
    }

    suspend fun setDocTheme(theme: String) {
        context.settingsDataStore.edit { it[DOC_THEME] = theme }
    }

    suspend fun getDocTheme(): String = docTheme.first()

    // ========== 编辑器行为 ==========

    private val EDITOR_WORD_WRAP = booleanPreferencesKey("editor_word_wrap")

    // Word wrap is on until the user turns it off.
    val editorWordWrap: Flow<Boolean> = context.settingsDataStore.data.map { prefs ->
        prefs[EDITOR_WORD_WRAP] ?: true
    }

    suspend fun setEditorWordWrap(enabled: Boolean) {
        context.settingsDataStore.edit { it[EDITOR_WORD_WRAP] = enabled }
    }

    suspend fun getEditorWordWrap(): Boolean = editorWordWrap.first()

    // Like the other string settings, any value is accepted and stored unchanged.
    private val DEFAULT_EDITOR = stringPreferencesKey("default_editor")

    /** 默认 "source" */
    val defaultEditor: Flow<String> = context.settingsDataStore.data.map { prefs ->
        prefs[DEFAULT_EDITOR] ?: "source"
    }

    suspend fun setDefaultEditor(value: String) {
        context.settingsDataStore.edit { it[DEFAULT_EDITOR] = value }
    }

    suspend fun getDefaultEditor(): String = defaultEditor.first()

    private val REVEAL_KEYS = booleanPreferencesKey("reveal_keys")

    /** Whether key sheets show keys in clear text; hidden until set. */
    val revealKeys: Flow<Boolean> = context.settingsDataStore.data.map { prefs -> prefs[REVEAL_KEYS] ?: false }

    // ========== 扩展插件 ==========

    private val MALL_ENABLED = booleanPreferencesKey("ext_mall_enabled")
    private val IMAGES_ENABLED = booleanPreferencesKey("ext_images_enabled")
    private val RECYCLE_ENABLED = booleanPreferencesKey("ext_recycle_enabled")
    private val BACKUP_ENABLED = booleanPreferencesKey("ext_backup_enabled")

    val mallEnabled: Flow<Boolean> = boolFlow(MALL_ENABLED)
    val imagesEnabled: Flow<Boolean> = boolFlow(IMAGES_ENABLED)
    val recycleEnabled: Flow<Boolean> = boolFlow(RECYCLE_ENABLED)
    val backupEnabled: Flow<Boolean> = boolFlow(BACKUP_ENABLED)

    // Each of the four extension toggles built here reads as enabled until false has been written
    // for it.
    private fun boolFlow(key: Preferences.Key<Boolean>): Flow<Boolean> {
        return context.settingsDataStore.data.map { prefs -> prefs[key] ?: true }
    }

    suspend fun setMallEnabled(enabled: Boolean) { setModuleEnabled(MALL_ENABLED, enabled) }
    suspend fun setImagesEnabled(enabled: Boolean) { setModuleEnabled(IMAGES_ENABLED, enabled) }
    suspend fun setRecycleEnabled(enabled: Boolean) { setModuleEnabled(RECYCLE_ENABLED, enabled) }
    suspend fun setBackupEnabled(enabled: Boolean) { setModuleEnabled(BACKUP_ENABLED, enabled) }

    // Public and takes any Boolean key, so it can write keys beyond the four extension toggles;
    // each call edits only the one key.
    suspend fun setModuleEnabled(key: Preferences.Key<Boolean>, enabled: Boolean) {
        context.settingsDataStore.edit { prefs -> prefs[key] = enabled }
    }

    // ========== 本地文档缓存 ==========

    suspend fun saveDocsCache(json: String) {
        // The whole file is replaced on each save; runCatching drops any write failure, so the
        // caller gets no signal that saving failed.
        withContext(Dispatchers.IO) {
            runCatching { java.io.File(context.filesDir, "docs_cache.json").writeText(json) }
        }
    }

    // Returns null both when the file does not exist and when reading throws, so callers cannot
    // tell a missing cache from a failed read.
    suspend fun loadDocsCache(): String? = withContext(Dispatchers.IO) {
        runCatching {
            val f = java.io.File(context.filesDir, "docs_cache.json")
            if (f.exists()) f.readText() else null
        }.getOrNull()
    }
}
