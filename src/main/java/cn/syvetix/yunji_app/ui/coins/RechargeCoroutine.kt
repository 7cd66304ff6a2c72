/*
 * Requests a recharge order for the amount; if the order has a payment URL, any app that handles
 * an ACTION_VIEW intent opens it, while errors and a missing URL are shown as top toasts.
 */
package cn.syvetix.yunji_app.ui.coins

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

internal suspend fun rechargeCoroutine(
    viewModel: CoinsViewModel,
    amount: Double,
    context: Context,

    paying: MutableState<Boolean>,
    busy: MutableState<Boolean>
) {

    val result = runCatching { viewModel.createRecharge(amount) }
    result
        .onSuccess { order ->
            val payUrl = order.payUrl
            if (payUrl.isNullOrEmpty()) {
                TopToast.show("未获取到支付链接，请稍后重试", false)
            } else {
                paying.value = false
                // Open the payment link in an external app.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payUrl))
                context.startActivity(intent)
            }
        }
        .onFailure { e ->
            TopToast.show(e.toFriendlyMessage(), false)
        }
    // busy is cleared on every path, but paying is cleared only when a payment link is opened.
    busy.value = false
}
