/*
 * Shows the pending mall toast message, if there is one, then asks the view model to consume it.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.State
import cn.syvetix.yunji_app.ui.common.TopToast

class MallToastEffect(
    private val toastState: State<String?>,
    private val viewModel: MallViewModel
) {
    suspend fun collect() {
        // The value is read once per call and is not observed, so callers must invoke this again
        // when it changes.
        val msg = toastState.value
        if (msg != null) {
            TopToast.show(msg, false)
            viewModel.consumeToast()
        }
    }
}
