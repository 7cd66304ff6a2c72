/*
 * Turns a grid index into a key by applying the given selector to the item at that index; the
 * index must be in range.
 */
package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.data.model.ImageItem

// 按下标取出条目后再计算其 key
class ItemTypeMapper(
    private val content: (ImageItem) -> Any,
    private val items: List<ImageItem>,
) : (Int) -> Any {
    override fun invoke(index: Int) = content(items[index])
}
