/*
 * Listens on the shared refresh bus and reloads the mall silently for each event addressed to the
 * mall.
 */
package cn.syvetix.yunji_app.ui.mall

import cn.syvetix.yunji_app.data.DataRefreshBus

class MallRefreshEffect(
    private val viewModel: MallViewModel
) {
    /**
     * 外部触发商城数据更新时，静默刷新浏览列表。
     */
    suspend operator fun invoke() {
        // Suspends until the events flow completes or the calling coroutine is cancelled.
        DataRefreshBus.events.collect { target ->
            if (target == DataRefreshBus.Target.MALL) {
                viewModel.reloadSilent()
            }
        }
    }
}
