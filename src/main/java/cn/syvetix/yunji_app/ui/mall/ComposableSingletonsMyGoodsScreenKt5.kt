/*
 * Price label showing a 1-100 range in 云币; display only.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object ComposableSingletonsMyGoodsScreenKt5 {
    val content = @Composable {
        Text("定价（云币，1-100）")
    }
}
