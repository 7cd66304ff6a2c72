/*
 * Supplies the auto-mirrored ArrowBack icon, which flips horizontally in right-to-left layouts; it
 * has no content description.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon

internal object ComposableSingletonsMallScreenKt1 {
    val content = @Composable {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
