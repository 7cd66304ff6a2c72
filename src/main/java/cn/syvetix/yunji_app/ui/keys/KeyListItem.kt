/*
 * Renders one row of the key list as a KeyCard and wires its callbacks to the view model and to
 * state holders shared by the screen. The reveal flag is read from shared state, while the card's
 * select and delete actions write the clicked item into their holders.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import cn.syvetix.yunji_app.data.model.KeyItem

@Composable
internal fun LazyItemScope.KeyListItem(
    index: Int,
    items: List<KeyItem>,
    onAddClick: () -> Unit,
    clipboardManager: ClipboardManager,
    viewModel: KeysViewModel,
    revealedState: MutableState<Boolean>,
    selectedItemState: MutableState<KeyItem?>,
    deleteTargetState: MutableState<KeyItem?>
) {
    val item = items[index]
    val revealed = revealedState.value
    // Each callback is remembered per item, so a new handler is built only when the row's item
    // changes, or the view model for toggling.
    KeyCard(
        item = item,
        isRevealed = revealed,
        onAddClick = onAddClick,
        clipboardManager = clipboardManager,
        onToggle = remember(viewModel, item) { KeyToggleHandler(viewModel, item) },
        onSelect = remember(item) { SelectKeyAction(item, selectedItemState) },
        onDeleteClick = remember(item) { SetDeleteTargetAction(item, deleteTargetState) }
    )
}
