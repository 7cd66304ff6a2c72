/*
 * Returns a RowScope lambda for the content of a payment button. It shows the idle label, or,
 * while submitting is true, a spinner followed by in-progress text.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun RechargeButtonContent(
    submitting: Boolean,
): @Composable RowScope.() -> Unit = {
    if (submitting) {
        // The content lays out horizontally in the button's row, so the 8.dp spacer separates the
        // 18.dp spinner from the text.
        CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
        Text("下单中…")
    } else {
        Text("去支付")
    }
}
