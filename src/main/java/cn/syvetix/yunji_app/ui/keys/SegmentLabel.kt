/*
 * Shows a segment's label as plain text inside its segmented button.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun SegmentLabel(text: String) {
    Text(text = text)
}
