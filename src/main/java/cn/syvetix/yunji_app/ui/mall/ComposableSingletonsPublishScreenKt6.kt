/*
 * Supplies the filled Search icon with a null content description, so accessibility services skip
 * it as decorative.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon

internal object ComposableSingletonsPublishScreenKt6 {
    val content = @Composable {
        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
    }
}
