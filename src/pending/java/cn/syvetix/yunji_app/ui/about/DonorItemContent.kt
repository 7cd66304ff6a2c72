/*
 * Renders items[index] as a DonorTile and reuses the row index as its colour index, so each tile's
 * colour follows its list position.
 */
package cn.syvetix.yunji_app.ui.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class DonorItemContent(
    private val items: List<Donor>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val donor = items[index]
        DonorTile(
            donor = donor,
            colorIndex = index,
        )
    }
}
