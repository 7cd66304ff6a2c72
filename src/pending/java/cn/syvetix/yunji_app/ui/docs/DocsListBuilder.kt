package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cn.syvetix.yunji_app.data.model.KeyItem

// kind 为 0 时填充瀑布流网格，否则填充纵向列表
internal class DocsListBuilder(
    private val items: List<KeyItem>,
    private val viewModel: DocsViewModel,
    private val uiState: State<DocsUiState>,
    private val content: (BigImageUrlItem, DocsViewModel) -> Unit,
    private val selectedGroup: MutableState<String?>,
    private val showHint: MutableState<Boolean>,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p: Any) {
        when (kind) {
            0 -> {
                // The caller must pass a staggered-grid scope when kind is 0 and a list scope
                // otherwise, or this cast throws ClassCastException.
                val scope = p as LazyStaggeredGridScope
                // The spacer and header fill the first two slots, so the document at list index 0
                // is the third item.
                scope.item(content = ComposableSingletons.spacerItem)
                scope.item(content = gridHeaderContent(viewModel, uiState))
                // The empty placeholder appears only once loading has finished and a keyword is
                // set. An empty result with no keyword shows just the spacer and header.
                if (items.isEmpty() && !uiState.value.loading && uiState.value.keyword.isNotEmpty()) {
                    scope.item(content = ComposableSingletons.emptyDocsText)
                }
                // Item ids are the keys and must be unique across the list.
                scope.items(
                    items = items,
                    key = { it.id },
                    itemContent = gridItemBody(items, uiState, viewModel, content, selectedGroup, showHint),
                )
            }

            else -> {
                val scope = p as LazyListScope
                scope.item(content = ComposableSingletons.spacerItemAlt)
                scope.item(content = listHeaderContent(viewModel, uiState))
                if (items.isEmpty() && !uiState.value.loading && uiState.value.keyword.isNotEmpty()) {
                    scope.item(content = ComposableSingletons.emptyDocsBox)
                }
                scope.items(
                    items = items,
                    key = { it.id },
                    itemContent = listItemBody(items, uiState, viewModel, content, selectedGroup, showHint),
                )
            }
        }
    }
}
