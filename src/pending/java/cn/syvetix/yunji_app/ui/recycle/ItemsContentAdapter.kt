/*
 * Maps an index to itemContent's result for the element of items at that index.
 */
package cn.syvetix.yunji_app.ui.recycle

import app.lambdas.ItemMapper

class ItemsContentAdapter(
    private val itemContent: ItemMapper,
    private val items: ArrayList<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemContent.invoke(items[index])
}
