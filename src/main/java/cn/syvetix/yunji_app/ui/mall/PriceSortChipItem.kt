/*
 * Renders the price sort chip in a lazy row, choosing its arrow label and its selected state from
 * the integer sort mode.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.lambdas.IndexCallback

@Composable
fun LazyItemScope.PriceSortChipItem(
    sortMode: Int,
    onSortChanged: (Int) -> Unit
) {
    // Example: sortMode 2 gives the downward arrow, while 0, 3 or 4 gives the plain label and an
    // unselected chip.
    val label = when (sortMode) {
        1 -> "价格 ↑"
        2 -> "价格 ↓"
        else -> "价格"
    }
    val selected = sortMode == 1 || sortMode == 2
    // The click action is remembered per sortMode and onSortChanged pair, so it is rebuilt
    // whenever either changes, and it also gets the constant 2.
    SortChip(
        label = label,
        onClick = remember(sortMode, onSortChanged) { IndexCallback(onSortChanged, sortMode, 2) }.let { action -> { action() } },
        selected = selected
    )
}
