/*
 * Renders the sales sort chip, which is selected only for sort mode 3 and never shows an arrow.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.callbacks.ToolbarActionRunner

@Composable
fun LazyItemScope.SalesSortChipItem(
    sortMode: Int,
    onSortChanged: (Int) -> Unit
) {
    val selected = sortMode == 3
    // The action is keyed on onSortChanged alone because sortMode is never passed to it; it gets
    // the constant 2.
    SortChip(
        label = "销量",
        onClick = remember(onSortChanged) { ToolbarActionRunner(2, onSortChanged) }.let { action -> { action() } },
        selected = selected
    )
}
