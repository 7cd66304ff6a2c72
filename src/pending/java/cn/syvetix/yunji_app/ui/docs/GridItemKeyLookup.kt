/*
 * Turns a grid index into a key by passing the document at that index through content.
 */
package cn.syvetix.yunji_app.ui.docs

import cn.syvetix.yunji_app.data.model.DocMeta
import app.nav.MiscLambdas

class GridItemKeyLookup(
    private val content: MiscLambdas,
    private val items: List<DocMeta>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val key = items[index]
        return content(key)
    }
}
