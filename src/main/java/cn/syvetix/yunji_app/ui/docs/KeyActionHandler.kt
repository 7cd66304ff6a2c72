/*
 * Adapts key saving to a five-argument callback: each call launches saveKeys in the given scope,
 * passing the bound view model, item and state along with the call's own arguments, and returns
 * before the save finishes.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.data.model.KeyItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class KeyActionHandler(
    private val scope: CoroutineScope,
    private val viewModel: DocsViewModel,
    private val item: KeyItem,
    private val state: MutableState<KeyItem?>,
) : (String, String, String, Boolean, Boolean) -> Unit {
    override fun invoke(plainKey: String, linkKey: String, mode: String, id: Boolean, skip: Boolean) {
        scope.launch { saveKeys(viewModel, item, plainKey, linkKey, mode, id, skip, state) }
    }
}
