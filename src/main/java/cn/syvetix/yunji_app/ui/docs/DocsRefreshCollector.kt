/*
 * Receives refresh-bus targets and reloads the view model only when the target is DOCS; every
 * other target is ignored.
 */
package cn.syvetix.yunji_app.ui.docs

import cn.syvetix.yunji_app.data.DataRefreshBus
import kotlinx.coroutines.flow.FlowCollector

internal class DocsRefreshCollector(
    private val viewModel: DocsViewModel,
) : FlowCollector<DataRefreshBus.Target> {

    override suspend fun emit(value: DataRefreshBus.Target) {
        if (value == DataRefreshBus.Target.DOCS) {
            viewModel.load()
        }
    }
}
