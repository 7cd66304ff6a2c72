/*
 * Description label showing a 500 character maximum; it enforces nothing.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object ComposableSingletonsMyGoodsScreenKt4 {
    val content = @Composable {
        Text("描述（≤500 字）")
    }
}
