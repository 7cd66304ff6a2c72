/*
 * Shows a pending non-null message as a success toast, then marks it consumed in the view model.
 */
package cn.syvetix.yunji_app.ui.docs

import cn.syvetix.yunji_app.ui.common.TopToast

internal suspend fun showPendingToast(
    toast: String?,
    viewModel: DocsViewModel,
) {
    if (toast != null) {
        TopToast.show(toast, isError = false)
        viewModel.consumeToast()
    }
}
