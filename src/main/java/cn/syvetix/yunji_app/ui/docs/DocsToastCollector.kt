/*
 * Shows view-model toasts; a newer toast cancels handling of the previous one.
 */
package cn.syvetix.yunji_app.ui.docs

import kotlinx.coroutines.flow.collectLatest

internal suspend fun DocsToastCollector(viewModel: DocsViewModel) {
    viewModel.toast.collectLatest { showPendingToast(it, viewModel) }
}
