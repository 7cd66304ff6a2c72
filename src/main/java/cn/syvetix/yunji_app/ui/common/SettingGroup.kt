package cn.syvetix.yunji_app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** Section title above a group of setting rows. */
@Composable
fun SettingTitle(title: String) {
    Text(
        title,
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(start = 8.dp, top = 20.dp, bottom = 8.dp),
    )
}

/**
 * [itemCount] rows drawn by [itemContent] (index, shape, showDivider): the group's outer corners are
 * round, and every row but the last shows a divider below it.
 */
@Composable
fun SettingGroup(itemCount: Int, itemContent: @Composable (index: Int, shape: Shape, showDivider: Boolean) -> Unit) {
    Column {
        for (index in 0 until itemCount) {
            val top = if (index == 0) 20.dp else 0.dp
            val bottom = if (index == itemCount - 1) 20.dp else 0.dp
            itemContent(index, RoundedCornerShape(top, top, bottom, bottom), index < itemCount - 1)
        }
    }
}

/**
 * One setting row: [iconContent] (or [icon]), [title] over [subtitle], [trailingContent] at the
 * end; clickable only when [onClick] is given.
 */
@Composable
fun SettingTile(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    shape: Shape,
    showDivider: Boolean,
    iconContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    val colors = MaterialTheme.colorScheme
    Surface(shape = shape, color = colors.surfaceContainerLow, modifier = Modifier.fillMaxWidth()) {
        Column(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier) {
            Row(Modifier.padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
                if (iconContent != null) iconContent() else Icon(icon, null, tint = colors.primary)
                Spacer(Modifier.width(16.dp))
                Column(Modifier.weight(1f)) {
                    Text(title, style = MaterialTheme.typography.bodyLarge)
                    subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = colors.onSurfaceVariant) }
                }
                trailingContent?.invoke()
            }
            if (showDivider) HorizontalDivider(Modifier.padding(start = 56.dp), color = colors.outlineVariant.copy(alpha = 0.4f))
        }
    }
}
