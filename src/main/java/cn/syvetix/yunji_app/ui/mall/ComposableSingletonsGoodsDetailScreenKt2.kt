/*
 * Draws the outlined Delete icon tinted with the theme's onSurface color, read from MaterialTheme
 * during composition so it follows scheme changes; it has no content description.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme

internal object ComposableSingletonsGoodsDetailScreenKt2 {
    val content = @Composable {
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
