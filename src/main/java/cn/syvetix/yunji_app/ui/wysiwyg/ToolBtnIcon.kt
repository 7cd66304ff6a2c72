/*
 * Draws a 20 dp toolbar button icon, tinted with the scheme's primary color when active and with
 * onSurfaceVariant otherwise.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
internal fun ToolBtnIcon(active: Boolean, colors: ColorScheme, icon: ImageVector, contentDescription: String) {
    Icon(icon, contentDescription, Modifier.size(20.dp), if (active) colors.primary else colors.onSurfaceVariant)
}
