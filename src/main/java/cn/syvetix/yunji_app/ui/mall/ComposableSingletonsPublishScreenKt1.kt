/*
 * Title label showing a 1-50 character range; display only.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object ComposableSingletonsPublishScreenKt1 {
    val content = @Composable {
        Text("标题（1-50 字）")
    }
}
