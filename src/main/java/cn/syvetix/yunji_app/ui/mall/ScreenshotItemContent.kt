/*
 * Renders one screenshot tile of a lazy list from the URL at the given index, and gives it a click
 * handler that reports that index through onItemClick.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.util.ArrayList

internal class ScreenshotItemContent(
    private val items: ArrayList<String>,
    private val itemWidth: androidx.compose.ui.unit.Dp,
    private val itemHeight: androidx.compose.ui.unit.Dp,
    private val onItemClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val image = items[index]
        // The handler is remembered per callback and index, so recompositions reuse one instance.
        ImageTile(
            imageUrl = image,
            width = itemWidth,
            height = itemHeight,
            onClick = remember(onItemClick, index) { ScreenshotClickAction(index, onItemClick) }
        )
    }
}
