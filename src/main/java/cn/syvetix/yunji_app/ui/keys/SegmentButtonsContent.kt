/*
 * Draws one segmented button per label in items, and nothing when the list is empty. Clicking a
 * button stores its position in the shared selectedIndex, which marks that button as selected.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun SingleChoiceSegmentedButtonRowScope.SegmentButtonsContent(
    items: List<String>,
    selectedIndex: MutableState<Int>,
) {
    // remember(i) keeps one click lambda per position, and itemShape(i, items.size) gives each
    // button the shape for its place in the row.
    items.forEachIndexed { i, label ->
        SegmentedButton(
            selected = selectedIndex.value == i,
            onClick = remember(i) { { selectedIndex.value = i } },
            shape = SegmentedButtonDefaults.itemShape(i, items.size),
            label = { SegmentLabel(label) },
        )
    }
}
