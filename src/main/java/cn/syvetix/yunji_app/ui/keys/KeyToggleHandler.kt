/*
 * Callable that forwards a card's toggle, with its confirm and apply flags, to the view model for
 * one fixed item.
 */
package cn.syvetix.yunji_app.ui.keys

import cn.syvetix.yunji_app.data.model.KeyItem

internal class KeyToggleHandler(
    private val viewModel: KeysViewModel,
    private val item: KeyItem
) : (Boolean, Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean, isApply: Boolean) {
        viewModel.toggle(item, isConfirmed, isApply)
    }
}
