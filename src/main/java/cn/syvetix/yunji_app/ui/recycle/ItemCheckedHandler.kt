/*
 * Turns a check change for one item into a state write. Checking it puts a one-element list
 * holding the item's title into selectedTitles. Unchecking it puts that list into deselectedTitles
 * instead.
 */
package cn.syvetix.yunji_app.ui.recycle

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.data.model.RecycleItem

internal class ItemCheckedHandler(
    private val item: RecycleItem,
    private val selectedTitles: MutableState<List<String>?>,
    private val deselectedTitles: MutableState<List<String>?>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) selectedTitles.value = listOf(item.title) else deselectedTitles.value = listOf(item.title)
    }
}
