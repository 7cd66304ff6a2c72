/*
 * Adds three fixed items to a lazy list in order (header, body, footer), and each one receives the
 * same columnCount and click callback.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.lazy.LazyListScope

/**
 * 横向列表的三个固定项，共用同一个数值与回调。
 */
class MallRowContent(
    private val columnCount: Int,
    private val onItemClick: (Int) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { MallRowHeader(columnCount, onItemClick) }
        scope.item { MallRowBody(columnCount, onItemClick) }
        scope.item { MallRowFooter(columnCount, onItemClick) }
    }
}
