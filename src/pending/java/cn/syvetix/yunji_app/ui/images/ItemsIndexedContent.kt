/*
 * Returns what kind produces for the item at the given index. An index outside items throws.
 */
package cn.syvetix.yunji_app.ui.images

import app.nav.MiscLambdas

class ItemsIndexedContent(
    private val kind: MiscLambdas,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return kind.invoke(item)
    }
}
