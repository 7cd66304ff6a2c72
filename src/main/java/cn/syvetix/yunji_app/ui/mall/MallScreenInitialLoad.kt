/*
 * This suspending startup routine reads the goods list once, fetches goods only when it is empty,
 * and then always requests the balance.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.State

/**
 * 拉取列表与余额；仅当列表为空时才请求列表。
 */
internal suspend fun loadMallScreen(state: State<MallViewModel.UiState>, viewModel: MallViewModel) {
    if (state.value.goods.isEmpty()) {
        viewModel.load()
    }
    viewModel.loadBalance()
}
