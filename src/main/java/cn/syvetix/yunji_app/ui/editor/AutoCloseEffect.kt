/*
 * Hides a shown panel once no save is running; the callback fires only when nothing is left
 * unsaved.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun autoCloseEffect(callback: () -> Unit, showState: MutableState<Boolean>, uiState: State<EditorUiState>) {
    // Already hidden: nothing to do.
    if (showState.value == false) return
    if (uiState.value.saving == true) return
    if (uiState.value.dirty == true) {
      // Dirty: close without invoking the callback
      showState.value = false
      return
    }
    showState.value = false
    callback()
}
