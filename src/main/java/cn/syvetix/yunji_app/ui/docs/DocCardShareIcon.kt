/*
 * Supplies the 20dp share icon that DocCardBody places inside its 36dp share IconButton.
 */
package cn.syvetix.yunji_app.ui.docs

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 水平卡片分享按钮图标 */
internal class DocCardShareIcon(private val colorScheme: ColorScheme) {
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke() {
        // The content description labels the icon-only button for accessibility, and the tint
        // comes from the passed color scheme.
        Icon(
            imageVector = Icons.Outlined.Share,
            contentDescription = "分享",
            tint = colorScheme.onSurfaceVariant,
            modifier = Modifier.size(20.dp)
        )
    }
}
