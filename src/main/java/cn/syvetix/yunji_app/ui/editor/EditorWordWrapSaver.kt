package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.store.SettingsStore
import kotlinx.coroutines.CoroutineScope

// Persists the current word-wrap choice; failures are ignored.
private suspend fun CoroutineScope.EditorWordWrapSaver(settingsStore: SettingsStore, wordWrapState: MutableState<Boolean>) { runCatching { settingsStore.setEditorWordWrap(wordWrapState.value) } }
