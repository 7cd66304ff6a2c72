package cn.syvetix.yunji_app.ui.invite

import androidx.compose.runtime.State
import cn.syvetix.yunji_app.ui.common.TopToast

// Shows the pending toast message, if there is one, and marks it as consumed.
internal suspend fun showInviteToast(
    toastKey: State<String?>,
    viewModel: InviteViewModel,
) {
    // A null key means no pending message. consumeToast runs only after show returns, so each
    // message is passed on once.
    toastKey.value?.let {
        TopToast.show(it, false)
        viewModel.consumeToast()
    }
}
