/*
 * Tap action that marks its image as selected by writing it into the shared selectedItem state.
 */
package cn.syvetix.yunji_app.ui.images

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.model.ImageItem

private class SelectItemAction(
    private val item: ImageItem,
    private val selectedItem: MutableState<ImageItem?>
) : () -> Unit {
    override fun invoke() {
        selectedItem.value = item
    }
}
