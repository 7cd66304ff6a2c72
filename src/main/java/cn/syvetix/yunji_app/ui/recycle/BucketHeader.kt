/*
 * Draws the heading for one bucket in a lazy list. The heading shows the bucket's label, a middle
 * dot and the number of items in the bucket, in small, muted, medium-weight text.
 */
package cn.syvetix.yunji_app.ui.recycle

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class BucketHeader(private val bucket: Bucket) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // For example, a bucket labelled "Today" that holds three items reads "Today · 3".
        Text(
            text = "${bucket.label} · ${bucket.items.size}",
            modifier = Modifier.padding(start = 4.dp, top = 12.dp, bottom = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
