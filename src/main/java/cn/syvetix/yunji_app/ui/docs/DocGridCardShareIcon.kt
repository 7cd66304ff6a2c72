/*
 * Draws the share icon for the grid card. It matches DocCardShareIcon in its image, tint and
 * description and differs only in its smaller 18dp size.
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

/** 网格卡片分享按钮图标 */
internal class DocGridCardShareIcon(private val colorScheme: ColorScheme) {
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke() {
        // The 分享 description labels the share control for screen readers, since the icon carries
        // no visible text.
        Icon(
            imageVector = Icons.Outlined.Share,
            contentDescription = "分享",
            tint = colorScheme.onSurfaceVariant,
            modifier = Modifier.size(18.dp)
        )
    }
}
