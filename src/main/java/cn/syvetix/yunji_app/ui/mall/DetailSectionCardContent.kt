/*
 * Wraps section content in a full-width column with 16 dp padding on every side, aligned to the
 * top and start, so callers get the same inner spacing.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun DetailSectionCardContent(content: @Composable ColumnScope.() -> Unit) {
    // The caller's lambda runs directly as the Column's ColumnScope content.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}
