/*
 * Renders the documents header as a staggered-grid item from the current UI state and the view
 * model. It passes 0f as a third argument, which the list version does not pass.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class StaggeredHeaderItem(
    private val viewModel: cn.syvetix.yunji_app.ui.docs.DocsViewModel,
    private val uiState: State<cn.syvetix.yunji_app.ui.docs.DocsUiState>,
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope) {
        DocsHeader(
            uiState.value,
            viewModel,
            0f,
        )
    }
}
