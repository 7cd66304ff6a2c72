/*
 * Submits an exchange request through the view model, catches any thrown error and reports the
 * outcome as a top toast, reloading the data on success.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

internal suspend fun exchangeCoroutine(
    viewModel: CoinsViewModel,
    payload: Int,

    remark: String,
    busy: MutableState<Boolean>,
    submitting: MutableState<Boolean>
) {
    val result = runCatching {
        viewModel.exchange(payload, remark)
    }
    result
        .onSuccess {
            busy.value = false
            TopToast.show("兑换申请已提交", false)
            viewModel.load()
        }
        .onFailure { e ->
            TopToast.show(e.toFriendlyMessage(), false)
        }
    // submitting is reset after either outcome, so the form can be used again even when the
    // exchange failed.
    submitting.value = false
}
