/*
 * Shows the 云币 unit text in the theme's primary color, read from MaterialTheme during composition.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

internal object ComposableSingletonsPublishScreenKt4 {
    val content = @Composable {
        Text("云币", color = MaterialTheme.colorScheme.primary)
    }
}
