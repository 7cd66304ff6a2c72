/*
 * Shows each pending editor toast at the top of the screen, then clears it through the view model.
 */
package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.ui.common.TopToast
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EditorToastCollector(viewModel: EditorViewModel) { viewModel.uiState.collectLatest { state -> state.toast?.let { TopToast.show(it, false); viewModel.consumeToast() } } }
