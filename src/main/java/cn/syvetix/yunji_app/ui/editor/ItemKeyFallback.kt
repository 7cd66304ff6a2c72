/*
 * Takes the item at an index and passes it to ItemKeyDefault, so every index yields null.
 */
package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.data.model.ImageItem

class ItemKeyFallback(
    private val key: ItemKeyDefault,
    private val items: List<ImageItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
