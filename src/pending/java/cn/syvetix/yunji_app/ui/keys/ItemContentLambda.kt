/*
 * Maps a list index to the result of applying itemContent to that item.
 */
package cn.syvetix.yunji_app.ui.keys

import cn.syvetix.yunji_app.data.model.KeyItem
import app.nav.MiscLambdas

private class ItemContentLambda(
    private val itemContent: MiscLambdas,
    private val items: List<KeyItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemContent(items[index])
}
