/*
 * Shows the detail state's error message as a top toast.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.ui.common.TopToast

/** Pending message → toast. Cleared afterwards so the effect doesn't replay. */
@Composable
internal fun ToastOnResultEffect(uiState: State<GoodsDetailViewModel.UiState>, viewModel: GoodsDetailViewModel) {
    // Keyed on the message text, so the same text arriving again with no change in between is not
    // shown twice.
    LaunchedEffect(uiState.value.error) {
        val message = uiState.value.error
        if (message != null) {
            TopToast.show(message, false)
            viewModel.clearResult()
        }
    }
}
