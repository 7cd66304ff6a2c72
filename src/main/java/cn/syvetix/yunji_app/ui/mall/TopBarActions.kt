/*
 * Supplies the top bar's action icons, and each button only sets one of the caller's MutableState
 * flags to true. The first button always shows and sets menuExpanded. The second appears only when
 * showMoreAction is true and sets shareDialogOpen.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Gradient
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.TopBarActions(
    showMoreAction: Boolean,
    menuExpanded: MutableState<Boolean>,
    shareDialogOpen: MutableState<Boolean>,
) {
    IconButton(onClick = { menuExpanded.value = true }) {
        Icon(Icons.Filled.Gradient, null)
    }
    if (showMoreAction) {
        IconButton(onClick = { shareDialogOpen.value = true }) {
            Icon(Icons.Filled.MoreVert, contentDescription = "更多")
        }
    }
}
