/*
 * Adapts KeysViewModel.saveKey to the five-argument function type, so it can be passed as a save
 * callback with a fixed key item and dismiss state.
 */
package app.ui.keyedit

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.ui.keys.KeysViewModel

/**
 * 保存密钥的 Lambda 对象，委托给 KeysViewModel.saveKey。
 */
class KeySaveAction(
    private val viewModel: KeysViewModel,
    private val keyItem: KeyItem,
    private val dismissState: MutableState<Boolean>
) : (String, String, String, Boolean, Boolean) -> Unit {
    override fun invoke(plainKey: String, linkKey: String, mode: String, waitLib: Boolean, thirdParty: Boolean) {
        // The key item's title is passed first, and each call builds a new DecryptAction from
        // dismissState and 5.
        viewModel.saveKey(keyItem.title, plainKey, linkKey, mode, waitLib, thirdParty, DecryptAction(dismissState, 5))
    }
}
