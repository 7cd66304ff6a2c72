/*
 * Looks up a document's keys by its title and stores them in state; on any exception it stores an
 * empty KeyItem for that title instead.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.data.model.KeyItem

internal suspend fun loadKeyItem(
    viewModel: DocsViewModel,
    meta: DocMeta,
    state: MutableState<KeyItem?>,
) {
    state.value = runCatching { viewModel.queryDocKeys(meta.title) }.getOrElse {
        KeyItem(title = meta.title)
    }
}
