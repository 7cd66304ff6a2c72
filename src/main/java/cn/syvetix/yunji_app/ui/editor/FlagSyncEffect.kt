package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun flagSyncEffect(flagState: MutableState<Boolean>, uiState: State<EditorUiState>, enabledState: MutableState<Boolean>, triggerState: MutableState<Boolean?>) {
    val wasSaving = flagState.value
    val saving = uiState.value.saving
    if (wasSaving) {
      if (saving == false && uiState.value.dirty == false && enabledState.value) {
        triggerState.value = true
      }
    }
    // Updated after the check so the next run compares against this value.
    flagState.value = saving
}
