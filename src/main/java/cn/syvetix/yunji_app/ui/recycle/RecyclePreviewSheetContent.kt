/*
 * Lays out the full view of one recycled item inside a sheet: a title row with a copy button, the
 * deletion time, a thin divider, and then the body rendered as Markdown. Every value shown comes
 * from the RecyclePreview passed to the constructor.
 */
package cn.syvetix.yunji_app.ui.recycle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.data.model.RecyclePreview
import cn.syvetix.yunji_app.ui.common.RenderMarkdown

/**
 * Sheet body for one recycled item; the header button hands this same preview back to onCopy.
 */
internal class RecyclePreviewSheetContent(
    private val preview: RecyclePreview,
    private val onCopy: (RecyclePreview) -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        // Padding is applied before verticalScroll, so the side and bottom padding stay outside
        // the scrolling area. rememberScrollState keeps the scroll offset across recompositions
        // while a long body scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 24.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) limits the title to the width left after the IconButton. A long title
                // is cut to one ellipsized line rather than pushing the copy button out of view.
                Text(text = preview.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                IconButton(onClick = { onCopy(preview) }) { Icon(Icons.Filled.ContentCopy, contentDescription = null) }
            }
            Spacer(Modifier.height(8.dp))
            Text(text = "删除于 ${preview.deleteTime}", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            Spacer(Modifier.height(12.dp))
            // A 1dp full-width box filled with outlineVariant serves as the divider between the
            // header and the body.
            Box(Modifier.fillMaxWidth().height(1.dp).background(MaterialTheme.colorScheme.outlineVariant, RectangleShape))
            Spacer(Modifier.height(12.dp))
            // The whole content string is passed to RenderMarkdown, so its Markdown syntax is
            // rendered rather than shown as raw text.
            RenderMarkdown(markdown = preview.content)
        }
    }
}
