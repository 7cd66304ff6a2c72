package cn.syvetix.yunji_app.ui.editor

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveContentEffect(contentState: MutableState<String?>, uiState: State<EditorUiState>, context: Context, docId: String) {
    val value = contentState.value ?: return
    if (uiState.value.saving == false && uiState.value.dirty == false && value.length > 0) {
      // Cleared before the write so a repeat run doesn't store the same content twice.
      contentState.value = null
      Dispatchers.IO.let { dispatcher ->
        withContext(dispatcher) {
          saveVersionWriter(context, docId, value)
        }
      }
    }
}
