/*
 * Lays out a single-line search row: a leading search icon, a text field with a placeholder, an
 * optional clear button and a close button. The caller owns the query. Every edit, the clear
 * action included, goes through onQueryChange, so the field shows only what the caller passes back
 * as query. The caller's focusRequester is attached to the text field, so the caller can move
 * keyboard focus into it.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

@Composable
fun MallSearchBarContent(
    colors: ColorScheme,
    query: String,
    onQueryChange: (String) -> Unit,
    onBack: () -> Unit,
    focusRequester: FocusRequester,
) {
// The row has a fixed 50dp height and 4dp side padding, and its children are centred vertically so
// the icons line up with the text.
Row(
        Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(10.dp))
        Icon(
            Icons.Filled.Search,
            contentDescription = null,
            tint = colors.onSurfaceVariant,
            modifier = Modifier.size(20.dp),
        )
        Spacer(Modifier.width(8.dp))
        // Placeholder is drawn behind the text field while the query is empty
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            if (query.isEmpty()) {
                Text(
                    "搜索文档标题 / 描述",
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The field is declared after the placeholder, so it is drawn on top of it within the
            // Box. singleLine keeps the input to one line.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = colors.onSurface,
                ),
                singleLine = true,
            )
        }
        // The clear button appears only once something has been typed. Tapping it sends an empty
        // string through onQueryChange, which brings the placeholder back.
        if (query.isNotEmpty()) {
            IconButton(
                onClick = { onQueryChange("") },
                modifier = Modifier.size(40.dp),
            ) {
                MallSearchBarClear(colors)
            }
        }
        // The close button always shows and only calls onBack; it leaves the query untouched.
        IconButton(onClick = onBack, modifier = Modifier.size(40.dp)) {
            MallSearchBarClose(colors)
        }
    }
}
