/*
 * Handles a tap on a list item, with uiState read at tap time. In selection mode it toggles the
 * document by title in the view model; otherwise it passes the title and private flag to onSelect.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.runtime.State

import cn.syvetix.yunji_app.data.model.DocMeta

internal class LazyDocClick(
    private val viewModel: cn.syvetix.yunji_app.ui.docs.DocsViewModel,
    private val doc: DocMeta,
    private val onSelect: (String, Boolean) -> Unit,
    private val uiState: State<cn.syvetix.yunji_app.ui.docs.DocsUiState>,
) : Function0<Unit> {
    override fun invoke() {
        if (uiState.value.selecting) {
            viewModel.toggleSelect(doc.title)
        } else {
            onSelect(
                doc.title,
                doc.isPrivate,
            )
        }
    }
}
