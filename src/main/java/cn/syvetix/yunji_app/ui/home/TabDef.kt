/*
 * Pairs a tab's label, its unselected and selected icons, and its composable content.
 */
package cn.syvetix.yunji_app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

data class TabDef(
    val label: String,
    val icon: ImageVector,
    val activeIcon: ImageVector,
    val content: @Composable () -> Unit
)
