/*
 * Draws a filled clear glyph at 18 dp, tinted with the given scheme's onSurfaceVariant colour;
 * being private, only code in this file can call it.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private inline fun ClearIcon(colorScheme: ColorScheme) {
    // contentDescription is null, so accessibility services treat the icon as decorative.
    Icon(
        imageVector = Icons.Filled.Clear,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = colorScheme.onSurfaceVariant,
    )
}
