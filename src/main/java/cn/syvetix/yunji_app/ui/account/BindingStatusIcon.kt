/*
 * Composable function object that picks the trailing icon for a binding row: a chevron when bound
 * is true and a block sign when it is false. Both icons use onSurfaceVariant from the given
 * ColorScheme and have no content description.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private class BindingStatusIcon(
    private val bound: Boolean,
    private val colors: ColorScheme,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (bound) {
            Icon(Icons.Filled.ChevronRight, null, tint = colors.onSurfaceVariant)
        } else {
            Icon(Icons.Filled.Block, null, tint = colors.onSurfaceVariant)
        }
    }

}
