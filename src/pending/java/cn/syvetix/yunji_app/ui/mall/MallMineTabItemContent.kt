/*
 * Binds each lazy-list index to a MyGoodsRow for the goods item at that index. Each of the four
 * callbacks is wrapped in a lambda that captures the item, so the row reports the item it belongs
 * to without needing the index. The items list must be the same one the lazy list was sized from,
 * because an index past items.size throws IndexOutOfBoundsException.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.data.model.MallGoodsItem

internal class MallMineTabItemContent(
    private val items: List<MallGoodsItem>,
    private val onPrimaryClick: (MallGoodsItem) -> Unit,
    private val onSecondaryClick: (MallGoodsItem) -> Unit,
    private val onTertiaryClick: (MallGoodsItem) -> Unit,
    private val onQuaternaryClick: (MallGoodsItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        MyGoodsRow(
            item = item,
            onPrimaryClick = { onPrimaryClick(item) },
            onSecondaryClick = { onSecondaryClick(item) },
            onTertiaryClick = { onTertiaryClick(item) },
            onQuaternaryClick = { onQuaternaryClick(item) }
        )
    }
}
