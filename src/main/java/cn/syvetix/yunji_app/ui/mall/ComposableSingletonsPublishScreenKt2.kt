/*
 * Description label: 500 character cap, advising the user to state content and purpose.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal object ComposableSingletonsPublishScreenKt2 {
    val content = @Composable {
        Text("描述（≤500 字，建议写明内容与用途）")
    }
}
