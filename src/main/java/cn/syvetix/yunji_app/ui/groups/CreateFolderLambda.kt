/*
 * Draws the outlined create-folder icon with an accessibility description, as a composable slot
 * for creating a group.
 */
package cn.syvetix.yunji_app.ui.groups

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CreateNewFolder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun createFolderLambda() {
    Icon(Icons.Outlined.CreateNewFolder, contentDescription = "新建分组")
}
