/*
 * Shows 取消 (cancel) as RowScope content, matching the type of a button's content slot.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text

internal object ComposableSingletonsMyGoodsScreenKt2 {
    val content: @Composable RowScope.() -> Unit = {
        Text("取消")
    }
}
