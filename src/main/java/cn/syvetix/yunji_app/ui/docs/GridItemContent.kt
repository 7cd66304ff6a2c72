/*
 * Draws one document cell of a lazy staggered grid: it hands DocGridItem the item at the given
 * index and that item's selection flags from the shared UI state. Its callbacks either toggle
 * selection, call onAction, or store the document in menuDoc or pendingMeta.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.data.model.DocMeta

class GridItemContent(
    private val items: List<DocMeta>,
    private val uiState: State<DocsUiState>,
    private val viewModel: DocsViewModel,
    private val onAction: (String, Boolean) -> Unit,
    private val menuDoc: MutableState<DocMeta?>,
    private val pendingMeta: MutableState<DocMeta?>
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val doc = items[index]
        // Selection is keyed by title, so documents that share a title show as selected together.
        val isSel = uiState.value.selected.contains(doc.title)
        val selecting = uiState.value.selecting
        DocGridItem(
            doc,
            isSel,
            selecting,
            onClick = {
                if (uiState.value.selecting) {
                    // The handlers read uiState when they fire, not the values captured during
                    // composition, so a click follows the current mode.
                    viewModel.toggleSelect(doc.title)
                } else {
                    onAction(doc.title, doc.isPrivate)
                }
            },
            onLongClick = { if (!uiState.value.selecting) menuDoc.value = doc },
            // Private documents cannot be renamed, nor can anything while selecting.
            onShare = if (!doc.isPrivate && !uiState.value.selecting) {
                { pendingMeta.value = doc }
            } else {
                null
            },
            onSwipe = { if (!uiState.value.selecting) menuDoc.value = doc }
        )
    }
}
