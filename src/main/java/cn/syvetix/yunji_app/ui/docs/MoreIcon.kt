/*
 * Draws a vertical-dots overflow glyph at 20 dp, two dp larger than ClearIcon, tinted with the
 * scheme's onSurfaceVariant colour. Being private, it can only be called from this file.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private inline fun MoreIcon(colorScheme: ColorScheme) {
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = colorScheme.onSurfaceVariant,
    )
}
