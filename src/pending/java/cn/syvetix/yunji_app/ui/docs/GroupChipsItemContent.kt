/*
 * Turns a list index into the value itemContent gives for the item at that index; a non-Number
 * index fails the cast and an out-of-range index throws at the lookup.
 */
package cn.syvetix.yunji_app.ui.docs

import keys.ItemKeySelector

// GroupChips 列表按索引取项，再交给选择器求值。
class GroupChipsItemContent(
    val itemContent: ItemKeySelector,
    val items: List<*>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        val item = items[index]
        return itemContent.invoke(item)
    }
}
