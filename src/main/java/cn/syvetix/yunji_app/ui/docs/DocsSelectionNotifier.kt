/*
 * Reports the UI state's current selecting flag to the callback on each call.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.runtime.State

private suspend inline fun DocsSelectionNotifier(callback: (Boolean) -> Unit, uiState: State<DocsUiState>) {
    callback(uiState.value.selecting)
}
