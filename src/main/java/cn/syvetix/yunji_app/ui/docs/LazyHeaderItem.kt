/*
 * Renders the documents header as a lazy-list item from the current UI state and the view model.
 * Reading uiState.value here recomposes the header whenever the state changes.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class LazyHeaderItem(
    private val viewModel: cn.syvetix.yunji_app.ui.docs.DocsViewModel,
    private val uiState: State<cn.syvetix.yunji_app.ui.docs.DocsUiState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DocsHeader(
            uiState.value,
            viewModel,
        )
    }
}
