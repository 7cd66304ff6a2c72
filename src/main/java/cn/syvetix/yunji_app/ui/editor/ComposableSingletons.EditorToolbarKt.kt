/*
 * Provides one shared lambda for an image-insert icon, 20 dp in size and tinted with onSurface.
 * The tint is read from MaterialTheme when the lambda is composed, so it follows theme changes.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val insertImageIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Outlined.Image,
        contentDescription = "插入图片",
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.onSurface
    )
}
