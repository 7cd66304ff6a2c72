/*
 * Builds the editor's top bar out of state holders that the caller owns: most taps only flip one
 * of those flags, while undo and redo act on the CodeEditor directly. Back is handled in priority
 * order: it first leaves reader mode, then defers the exit while a save is running, and only
 * otherwise calls onBack. Which buttons appear depends on reader mode, on whether the title is
 * empty, and on isMarkdown. The save button stays visible in every case.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Notes
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.ui.common.AppTopBar

@Composable
internal fun EditorAppBarContent(
    uiState: State<EditorUiState>,
    viewModel: EditorViewModel,
    title: String,
    isMarkdown: Boolean,
    onBack: () -> Unit,
    isReaderMode: MutableState<Boolean>,
    pendingExit: MutableState<Boolean>,
    showStyledReader: MutableState<Boolean>,
    canUndo: MutableState<Boolean>,
    canRedo: MutableState<Boolean>,
    editorRef: MutableState<io.github.rosemoe.sora.widget.CodeEditor?>,
    showActionSheet: MutableState<Boolean>,
    showToc: MutableState<Boolean>
) {
    AppTopBar(
                title = "",
                onBack = {
                    if (isReaderMode.value) {
                        // In reader mode, Back only returns to editing, so one press from preview
                        // never leaves the screen.
                        isReaderMode.value = false
                    } else if (uiState.value.saving) {
                        // While uiState reports a save in progress, the exit is only recorded in
                        // pendingExit and onBack is not called.
                        pendingExit.value = true
                    } else {
                        // onBack is reached only when not in reader mode and not saving.
                        onBack()
                    }
                },
                actions = {
                    val readerMode = isReaderMode.value
                    if (!readerMode && title.isNotEmpty()) {
                        // Undo and redo are hidden in reader mode and with an empty title; a null
                        // editorRef makes the tap a no-op. The change event of an undo comes before
                        // the editor's redo stack is updated, so both flags are read again here.
                        IconButton(onClick = { editorRef.value?.let { it.undo(); canUndo.value = it.canUndo(); canRedo.value = it.canRedo() } }, enabled = canUndo.value) {
                            // The dimmed 0.3 alpha tint follows the same flag as enabled, so looks
                            // and clickability cannot disagree.
                            Icon(Icons.AutoMirrored.Filled.Undo, contentDescription = "撤销", tint = if (canUndo.value) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f))
                        }
                        // Redo mirrors undo: after the call, both flags are read again from the
                        // editor.
                        IconButton(onClick = { editorRef.value?.let { it.redo(); canUndo.value = it.canUndo(); canRedo.value = it.canRedo() } }, enabled = canRedo.value) {
                            Icon(Icons.AutoMirrored.Filled.Redo, contentDescription = "重做", tint = if (canRedo.value) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f))
                        }
                    }
                    if (!readerMode && title.isNotEmpty() && !isMarkdown) {
                        // The outline button appears only for non-Markdown text outside reader
                        // mode, and it merely sets showToc.
                        IconButton(onClick = { showToc.value = true }) { Icon(Icons.Outlined.Notes, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface) }
                    }
                    if (title.isNotEmpty()) {
                        // Unlike undo and redo, this toggle stays visible in reader mode, so it
                        // offers a second way back to editing.
                        IconButton(onClick = { isReaderMode.value = !isReaderMode.value }) {
                            // The label and the icon both follow isReaderMode: the edit icon shows
                            // while reading, the visibility icon while editing.
                            val readerLabel = if (isReaderMode.value) "\u8fd4\u56de\u7f16\u8f91" else "\u9884\u89c8"
                            Icon(if (isReaderMode.value) Icons.Outlined.Edit else Icons.Outlined.Visibility, contentDescription = readerLabel, tint = MaterialTheme.colorScheme.onSurface)
                        }
                    }
                    IconButton(onClick = { showActionSheet.value = true }, enabled = !uiState.value.saving) {
                        // This button opens the action sheet rather than saving; it is disabled
                        // and dimmed by the same saving flag that defers Back.
                        Icon(Icons.Outlined.Save, contentDescription = "\u7acb\u5373\u4fdd\u5b58", tint = if (uiState.value.saving) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f) else MaterialTheme.colorScheme.onSurface)
                    }
                    if (!isReaderMode.value && title.isNotEmpty()) {
                        // Shown under the same condition as undo and redo, reading isReaderMode
                        // directly instead of the captured readerMode.
                        IconButton(onClick = { showStyledReader.value = true }) { Icon(Icons.Outlined.AutoAwesome, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface) }
                    }
                }
            )
}
