/*
 * Lazily loads goods when invoked, deciding from the tab index and goods list values read at the
 * moment of the call.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

class MallLoadGoodsEffect(
    private val viewModel: MyGoodsViewModel,
    private val tabIndex: MutableIntState,
    private val uiState: State<MyGoodsViewModel.UiState>
) {
    suspend operator fun invoke() {
        // "我的" Tab 被选中时懒加载 — 只在 Tab 1 且商品列表为空时触发
        if (tabIndex.intValue == 1 && uiState.value.data.goods.isEmpty()) {
            // An empty result leaves the check true, so the next call loads again.
            viewModel.load()
        }
    }
}
