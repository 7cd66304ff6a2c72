/*
 * Plain 粘贴兑换码 (paste redeem code) text with no receiver scope.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object ComposableSingletonsMallScreenKt7 {
    val content = @Composable {
        Text("粘贴兑换码")
    }
}
