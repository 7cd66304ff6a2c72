/*
 * Shows a pending toast message, then has the view model clear it.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.ui.common.TopToast

@Composable
internal fun toastEffect(toastState: State<String?>, viewModel: KeysViewModel) {
    // Restarts whenever the message changes; a null message shows nothing.
    LaunchedEffect(toastState.value) {
        toastState.value?.let {
            TopToast.show(it, false)
            viewModel.consumeToast()
        }
    }
}
