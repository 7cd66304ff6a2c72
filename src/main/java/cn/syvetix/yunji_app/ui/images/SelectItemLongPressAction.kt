/*
 * Long-press action that makes the same write as SelectItemAction and stores its image in
 * selectedItem.
 */
package cn.syvetix.yunji_app.ui.images

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.model.ImageItem

private class SelectItemLongPressAction(
    private val item: ImageItem,
    private val selectedItem: MutableState<ImageItem?>
) : () -> Unit {
    override fun invoke() {
        selectedItem.value = item
    }
}
