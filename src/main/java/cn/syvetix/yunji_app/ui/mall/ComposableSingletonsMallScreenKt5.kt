/*
 * Shows 重试 (retry) and needs a RowScope receiver, as button content does.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text

internal object ComposableSingletonsMallScreenKt5 {
    val content: @Composable RowScope.() -> Unit = {
        Text("重试")
    }
}
