/*
 * Draws the clear glyph that the mall search bar puts inside its clear button, at 18dp and tinted
 * with the theme's onSurfaceVariant colour.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MallSearchBarClear(colors: ColorScheme) {
    // The null content description means screen readers get no label from the icon itself.
    Icon(
        Icons.Filled.Clear,
        contentDescription = null,
        tint = colors.onSurfaceVariant,
        modifier = Modifier.size(18.dp),
    )
}
