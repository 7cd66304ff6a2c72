/*
 * Draws the outlined file-rename icon, labelled for accessibility, as a composable slot for a
 * rename action.
 */
package cn.syvetix.yunji_app.ui.groups

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DriveFileRenameOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun renameIconLambda() {
    Icon(Icons.Outlined.DriveFileRenameOutline, contentDescription = "重命名")
}
