/*
 * Wraps the Material3 TopAppBar with the app's title style and the theme background colour,
 * filling the navigation slot from onBack when no icon is given.
 */
package cn.syvetix.yunji_app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

/**
 * The app's top bar: [title] (or [content] in its place), a back arrow when [onBack] is given
 * (or [navigationIcon] instead), and [actions] at the end.
 */
@Composable
fun AppTopBar(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = UxKt.rowContentLambda,
    content: (@Composable () -> Unit)? = null,
) {
    // A non-null content replaces the title text entirely, and title is then unused. The default
    // title is one semibold line that ends in an ellipsis when too long.
    TopAppBar(
        title = content ?: { Text(title, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        modifier = modifier,
        navigationIcon = navigationIcon ?: {
            // With navigationIcon and onBack both null, the navigation slot draws nothing.
            if (onBack != null) IconButton(onClick = onBack, content = UxKt.backArrowIcon)
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
    )
}
