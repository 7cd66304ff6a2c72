/*
 * Holds three shared composable lambdas that draw white Material icons with Chinese content
 * descriptions for the close, save-to-local and copy-link actions.
 */
package cn.syvetix.yunji_app.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object HeroImagePreviewKt {
    /**
     * Each lambda is created once in this object and can be passed straight into an icon slot; it
     * draws only when invoked from composition.
     */
    val close: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            "关闭",
            tint = Color.White
        )
    }
    val downloadIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Download,
            "保存到本地",
            tint = Color.White
        )
    }
    val copyLinkIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Link,
            "复制链接",
            tint = Color.White
        )
    }
}
