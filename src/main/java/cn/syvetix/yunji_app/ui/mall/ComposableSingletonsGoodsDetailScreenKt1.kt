/*
 * Supplies the filled Share icon with a null contentDescription, so accessibility services treat
 * it as decorative and announce no label.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon

internal object ComposableSingletonsGoodsDetailScreenKt1 {
    val content = @Composable {
        Icon(imageVector = Icons.Filled.Share, contentDescription = null)
    }
}
