/*
 * Draws the outlined link glyph at a fixed 24 dp, tinted with the onSurface colour of the
 * ColorScheme given at construction; its contentDescription is null, so accessibility services
 * treat it as decorative.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class LinkIcon(private val colorScheme: ColorScheme) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Outlined.Link,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorScheme.onSurface
        )
    }
}
