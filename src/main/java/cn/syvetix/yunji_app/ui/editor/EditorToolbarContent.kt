/*
 * Shows the editor toolbar once a file has loaded with content, and routes its commands and dialog
 * request to state the caller owns.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import cn.syvetix.yunji_app.data.store.SettingsStore

import io.github.rosemoe.sora.widget.CodeEditor

import kotlinx.coroutines.CoroutineScope

@Composable
fun EditorToolbarContent(
    text: String,
    editorRef: MutableState<CodeEditor?>,
    filePath: String,
    fileType: String,
    scope: CoroutineScope,
    settingsStore: SettingsStore,
    isLoading: MutableState<Boolean>,
    uiState: State<EditorUiState>,
    showSearch: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    wordWrap: MutableState<Boolean>,
) {
    // Nothing renders while loading or for empty text, so an empty file gets no toolbar.
    if (!isLoading.value && text.isNotEmpty()) {
        val editor = editorRef.value
        EditorToolbar(
            editor = editor,
            filePath = filePath,
            fileType = fileType,
            totalLines = text.lines().size,
            canSave = !uiState.value.saving,
            dirty = uiState.value.dirty,
            showSearch = showSearch.value,
            onAction = remember(scope, settingsStore) { EditorCommand(scope, wordWrap, settingsStore) },
            onShowDialog = remember { { showDialog.value = true } }
        )
    }
}
