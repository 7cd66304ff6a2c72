/*
 * Composable function object that shows a chevron tinted onSurfaceVariant only when bound is
 * false. When bound is true it draws nothing, so the slot stays empty.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private class UnboundChevron(
    private val bound: Boolean,
    private val colors: ColorScheme,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (!bound) Icon(
            Icons.Filled.ChevronRight, null, tint = colors.onSurfaceVariant
        )
    }

}
