/*
 * Starts at most one recharge at a time: it parses the entered coin amount and passes it to
 * submitPayment, using payingState to block repeated taps.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handler for the pay action: starts a payment only while none is in progress. */
class PayHandler(
    private val scope: CoroutineScope,
    private val payingState: MutableState<Boolean>,
    private val viewModel: CoinsViewModel,
    private val messageState: MutableState<String?>,
) : (Int, String) -> Unit {
    override fun invoke(payType: Int, alipay: String) {
        if (!payingState.value) {
            // This is set before the launch, so a second call that arrives while the coroutine
            // runs is ignored.
            payingState.value = true
            scope.launch {
                // Text that does not parse shows a message and clears payingState, so the user can
                // try again.
                val coins = alipay.toDoubleOrNull() ?: run {
                    messageState.value = "请输入有效充值金币数量"
                    payingState.value = false
                    return@launch
                }
                submitPayment(viewModel, payType, coins, messageState, payingState)
            }
        }
    }
}
