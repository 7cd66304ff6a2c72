/*
 * Shows each non-null toast message from the view model, calls consumeToast after it, and ignores
 * null values.
 */
package cn.syvetix.yunji_app.ui.recycle

import cn.syvetix.yunji_app.ui.common.TopToast
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectToasts( viewModel: RecycleViewModel  ) {
    viewModel.toast.collectLatest { msg ->
        if (msg != null) {
            TopToast.show(msg, isError = false)
            viewModel.consumeToast()
        }
    }
}
