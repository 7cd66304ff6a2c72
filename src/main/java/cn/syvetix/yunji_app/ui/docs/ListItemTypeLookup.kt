/*
 * Maps a list index to a content type through keyType, which always returns null.
 */
package cn.syvetix.yunji_app.ui.docs

import cn.syvetix.yunji_app.data.model.DocMeta

class ListItemTypeLookup(
    private val keyType: NullContentType,
    private val items: List<DocMeta>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return keyType(items[index])
    }
}
