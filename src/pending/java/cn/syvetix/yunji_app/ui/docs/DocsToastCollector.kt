package cn.syvetix.yunji_app.ui.docs

import kotlinx.coroutines.flow.collectLatest

private suspend inline fun DocsToastCollector(viewModel: DocsViewModel) {
    // collectLatest cancels a still-running toast handler as soon as a newer toast arrives.
    viewModel.toast.collectLatest(showToastCollector(viewModel))
}
