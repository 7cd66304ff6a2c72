/*
 * Price label: 云币 pricing from 1 to 100, shown as text only.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object ComposableSingletonsPublishScreenKt3 {
    val content = @Composable {
        Text("云币定价（1-100）")
    }
}
