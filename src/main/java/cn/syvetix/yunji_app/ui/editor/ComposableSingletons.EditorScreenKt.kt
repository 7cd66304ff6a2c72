/*
 * Holds ready-made composable slot contents as top-level values, so each icon or label slot reuses
 * one lambda instance instead of a new one being built on every call. The share and overflow icons
 * read onSurface from the current MaterialTheme and have no content description, while the upload
 * icon has its own description.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Upload
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val shareIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Outlined.Share,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface
    )
}

internal val moreVertIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Filled.MoreVert,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * Typed as a RowScope extension so it fits content slots whose receiver is RowScope, such as a
 * Material3 button's.
 */
internal val retryTextLambda: @Composable RowScope.() -> Unit = { Text("重试") }

internal val uploadIconLambda: @Composable () -> Unit = {
    Icon(Icons.Outlined.Upload, contentDescription = "导入图片")
}

internal val importImageTextLambda: @Composable RowScope.() -> Unit = { Text("导入图片") }
