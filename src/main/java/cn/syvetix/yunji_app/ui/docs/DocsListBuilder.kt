/*
 * Fills a lazy layout with the docs screen: a leading spacer, a header, an optional empty-search
 * message, then one item per document. invoke casts its untyped argument to the scope type that
 * kind selects, so callers must pass a LazyStaggeredGridScope for 0 and a LazyListScope otherwise,
 * or the cast throws. Item bodies come from GridItemContent or ListItemContent, which share the
 * selection and hint states with the caller.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt.emptyDocsBox
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt.emptyDocsText
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt.spacerItem
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt.spacerItemAlt

// kind 为 0 时填充瀑布流网格，否则填充纵向列表
internal class DocsListBuilder(
    private val items: List<DocMeta>,
    private val viewModel: DocsViewModel,
    private val uiState: State<DocsUiState>,
    private val content: (String, Boolean) -> Unit,
    private val selectedGroup: MutableState<DocMeta?>,
    private val showHint: MutableState<DocMeta?>,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p: Any) {
        when (kind) {
            0 -> {
                val scope = p as LazyStaggeredGridScope
                // The spacer and header fill the first two slots, each across both columns, so the
                // document at list index 0 is the third item.
                scope.item(span = StaggeredGridItemSpan.FullLine, content = spacerItem)
                scope.item(span = StaggeredGridItemSpan.FullLine) { StaggeredHeaderItem(viewModel, uiState)(this) }
                // The message shows only when the list is empty, loading has finished and a search
                // keyword is set; an empty list with no keyword, or one still loading, shows just
                // the spacer and header.
                if (items.isEmpty() && !uiState.value.loading && uiState.value.keyword.isNotEmpty()) {
                    scope.item(span = StaggeredGridItemSpan.FullLine, content = emptyDocsText)
                }
                // Item titles are the keys and must be unique across the list.
                val body = GridItemContent(items, uiState, viewModel, content, selectedGroup, showHint)
                // One body is built per pass and called with each index, so three documents become
                // items for indices 0, 1 and 2.
                scope.items(items.size, key = { items[it].title }) { body(this, it) }
            }

            else -> {
                val scope = p as LazyListScope
                scope.item(content = spacerItemAlt)
                scope.item { LazyHeaderItem(viewModel, uiState)(this) }
                if (items.isEmpty() && !uiState.value.loading && uiState.value.keyword.isNotEmpty()) {
                    scope.item(content = emptyDocsBox)
                }
                val body = ListItemContent(items, uiState, viewModel, content, selectedGroup, showHint)
                scope.items(items.size, key = { items[it].title }) { body(this, it) }
            }
        }
    }
}
