/*
 * Supplies the filled Add icon with a null content description, so it carries no accessibility
 * label.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon

internal object ComposableSingletonsMyGoodsScreenKt1 {
    val content = @Composable {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    }
}
