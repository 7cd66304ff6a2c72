/*
 * Shows the same 重试 text as the first retry label, kept in a separate object with a RowScope
 * receiver.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text

internal object ComposableSingletonsMallScreenKt6 {
    val content: @Composable RowScope.() -> Unit = {
        Text("重试")
    }
}
