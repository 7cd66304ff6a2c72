/*
 * Draws the filled QR code glyph in the given scheme's onSurface colour; unlike LinkIcon it sets
 * no size and gives screen readers a content description.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private class QrCodeIcon(private val colorScheme: ColorScheme) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.QrCode2,
            contentDescription = "二维码",
            tint = colorScheme.onSurface
        )
    }
}
