/*
 * Calls onActionDone once the detail state's actionDone flag becomes true.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

@Composable
internal fun ActionDoneEffect(uiState: State<GoodsDetailViewModel.UiState>, onActionDone: () -> Unit) {
    LaunchedEffect(uiState.value.actionDone) {
        // Resetting the flag to false also restarts the effect, which then does nothing.
        if (uiState.value.actionDone) {
            onActionDone()
        }
    }
}
