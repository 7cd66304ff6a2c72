/*
 * Collects refresh-bus events, handing each one to a DocsRefreshCollector.
 */
package cn.syvetix.yunji_app.ui.docs

import cn.syvetix.yunji_app.data.DataRefreshBus

internal suspend inline fun DocsRefreshLoop(viewModel: DocsViewModel) {
    DataRefreshBus.events.collect(DocsRefreshCollector(viewModel))
}
