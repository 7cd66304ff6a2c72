/*
 * Callable that, when invoked, records its item as the delete target in the given state holder.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.model.KeyItem

internal class SetDeleteTargetAction(
    private val item: KeyItem,
    private val selectedState: MutableState<KeyItem?>
) : () -> Unit {
    override fun invoke() {
        selectedState.value = item
    }
}
