/*
 * Renders the time sort chip, where mode 4 shows an upward arrow and mode 0 a downward one.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.lambdas.IndexCallback

@Composable
fun LazyItemScope.TimeSortChipItem(
    sortMode: Int,
    onSortChanged: (Int) -> Unit
) {
    // Example: sortMode 1 or 2 (a price mode) falls to the plain label, and 3 does the same.
    val label = when (sortMode) {
        4 -> "时间 ↑"
        0 -> "时间 ↓"
        else -> "时间"
    }
    val selected = sortMode == 0 || sortMode == 4
    // The action is rebuilt whenever sortMode or onSortChanged changes, and it gets the constant
    // 1.
    SortChip(
        label = label,
        onClick = remember(sortMode, onSortChanged) { IndexCallback(onSortChanged, sortMode, 1) }.let { action -> { action() } },
        selected = selected
    )
}
