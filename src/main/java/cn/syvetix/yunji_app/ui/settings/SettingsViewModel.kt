/*
 * Holds the app's settings as read-only state flows that the UI observes, each starting from a
 * default value. Two init blocks launch coroutines in the view model's scope that read the saved
 * values from SettingsStore and replace those defaults once the reads finish. Each setter updates
 * its flow at once, so observers see the change immediately, and then saves the value in a
 * separate coroutine.
 */
package cn.syvetix.yunji_app.ui.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.data.store.ThemeModePref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created from the Application passed to the view model, not from an activity context.
     */
    private val store = SettingsStore(application)

    /**
     * Observers receive these defaults until the load in init finishes, for example SYSTEM for
     * theme mode and 0 for the colour index.
     */
    private val _themeMode = MutableStateFlow(ThemeModePref.SYSTEM)
    val themeMode: StateFlow<ThemeModePref> = _themeMode.asStateFlow()

    private val _themeColorIndex = MutableStateFlow(0)
    val themeColorIndex: StateFlow<Int> = _themeColorIndex.asStateFlow()

    private val _docsGridView = MutableStateFlow(true)
    val docsGridView: StateFlow<Boolean> = _docsGridView.asStateFlow()

    private val _pageTransition = MutableStateFlow("sharedAxis")
    val pageTransition: StateFlow<String> = _pageTransition.asStateFlow()

    private val _docTheme = MutableStateFlow("default")
    val docTheme: StateFlow<String> = _docTheme.asStateFlow()

    private val _editorWordWrap = MutableStateFlow(true)
    val editorWordWrap: StateFlow<Boolean> = _editorWordWrap.asStateFlow()

    private val _defaultEditor = MutableStateFlow("source")
    val defaultEditor: StateFlow<String> = _defaultEditor.asStateFlow()

    init {
        // Load persisted settings; the last two fall back to their defaults on failure
        viewModelScope.launch {
            _themeMode.value = store.getThemeMode()
            _themeColorIndex.value = store.getThemeColorIndex()
            _docsGridView.value = store.getDocsGridView()
            _pageTransition.value = store.getPageTransition()
            _docTheme.value = store.getDocTheme()
            _editorWordWrap.value = runCatching { store.getEditorWordWrap() }.getOrElse { true }
            _defaultEditor.value = runCatching { store.getDefaultEditor() }.getOrDefault("source")
        }
    }

    fun setDefaultEditor(value: String) {
        _defaultEditor.value = value
        // The flow changes synchronously while the stored value is written later, in
        // viewModelScope. That scope is cancelled when the view model is cleared. Every setter
        // below follows the same pattern.
        viewModelScope.launch { store.setDefaultEditor(value) }
    }

    /**
     * These four keys match the keys of docSortLabels, which maps each key to its displayed text.
     * setDocSort accepts any string, and looking up a key outside this list in the map gives null.
     */
    val docSortOptions: List<String> = listOf("time", "name", "views", "today")
    val docSortLabels: Map<String, String> = mapOf(
        "time" to "按时间排序", "name" to "按名称排序",
        "views" to "按总访问排序", "today" to "按今日访问排序",
    )
    private val _docSort = MutableStateFlow("time")
    val docSort: StateFlow<String> = _docSort.asStateFlow()

    /**
     * Kotlin runs property initializers and init blocks in the order they appear, so _docSort must
     * stay declared above this block for it to be set when this block runs.
     */
    init {
        viewModelScope.launch { _docSort.value = runCatching { store.getDocSort() }.getOrDefault("time") }
    }

    fun setDocSort(sort: String) {
        _docSort.value = sort
        viewModelScope.launch { store.setDocSort(sort) }
    }

    fun setDocTheme(theme: String) {
        _docTheme.value = theme
        viewModelScope.launch { store.setDocTheme(theme) }
    }

    fun setDocsGridView(value: Boolean) {
        _docsGridView.value = value
        viewModelScope.launch { store.setDocsGridView(value) }
    }

    fun setEditorWordWrap(value: Boolean) {
        _editorWordWrap.value = value
        viewModelScope.launch { store.setEditorWordWrap(value) }
    }

    fun setPageTransition(value: String) {
        _pageTransition.value = value
        viewModelScope.launch { store.setPageTransition(value) }
    }

    fun setThemeColorIndex(value: Int) {
        _themeColorIndex.value = value
        viewModelScope.launch { store.setThemeColorIndex(value) }
    }

    fun setThemeMode(mode: ThemeModePref) {
        _themeMode.value = mode
        viewModelScope.launch { store.setThemeMode(mode) }
    }
}
