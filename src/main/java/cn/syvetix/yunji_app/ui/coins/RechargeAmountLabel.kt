/*
 * Returns a composable lambda that shows the yuan amount followed by a unit label.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal fun RechargeAmountLabel(
    amountYuan: Int,
): @Composable () -> Unit = {
    Text("$amountYuan 元")
}
