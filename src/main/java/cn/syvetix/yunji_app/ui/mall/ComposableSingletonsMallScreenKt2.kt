/*
 * Supplies the filled Publish icon with a null content description, so it is treated as
 * decorative.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Publish
import androidx.compose.material3.Icon

internal object ComposableSingletonsMallScreenKt2 {
    val content = @Composable {
        Icon(imageVector = Icons.Filled.Publish, contentDescription = null)
    }
}
