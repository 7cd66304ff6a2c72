/*
 * Shows a pending goods error as a top toast, then clears it through the view model.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.State
import cn.syvetix.yunji_app.ui.common.TopToast

class MyGoodsToastEffect(
    private val uiState: State<MyGoodsViewModel.UiState>,
    private val viewModel: MyGoodsViewModel
) {
    suspend fun collect() {
        val error = uiState.value.error
        if (error != null) {
            // Passes true here, where MallToastEffect passes false for its messages.
            TopToast.show(error, true)
            viewModel.clearError()
        }
    }
}
