/*
 * Saves a document's keys through the view model, sending a null key, IV or password as an empty
 * string. It then shows a success or error toast. Whether the save succeeded or threw,
 * keyItemState is set to null in the finally block.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

internal suspend fun saveKeys(
    viewModel: DocsViewModel,
    item: KeyItem,
    key: String?,
    iv: String?,
    pwd: String?,
    isEncrypted: Boolean,
    hasPassword: Boolean,
    keyItemState: MutableState<KeyItem?>,
) {
    try {
        viewModel.saveDocKeys(item.title, key.orEmpty(), iv.orEmpty(), pwd.orEmpty(), isEncrypted, hasPassword)
        TopToast.show("密钥已保存", isError = false)
    } catch (e: Exception) {
        TopToast.show(e.toFriendlyMessage(), isError = true)
    } finally {
        keyItemState.value = null
    }
}
