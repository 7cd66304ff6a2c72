/*
 * Fills a horizontal lazy list with a header item followed by one chip per group name. The names
 * themselves are the item keys, so each name in items must be unique.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

// 分组标签横向列表：先放表头，再逐个放分组标签
internal class GroupChipsBuilder(
    private val items: List<String>,
    private val uiState: DocsUiState,
    private val viewModel: DocsViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = groupChipHeader(uiState, viewModel))
        scope.items(
            items = items,
            key = { it },
            itemContent = chipItem(items, uiState, viewModel),
        )
    }
}
