/*
 * Placeholder text 搜索文档名 (search document name) for a search field.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object ComposableSingletonsPublishScreenKt5 {
    val content = @Composable {
        Text("搜索文档名")
    }
}
