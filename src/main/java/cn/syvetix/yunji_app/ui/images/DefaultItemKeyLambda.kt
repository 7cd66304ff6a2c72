package cn.syvetix.yunji_app.ui.images

import cn.syvetix.yunji_app.data.model.ImageItem

// Content type of a grid cell, looked up by index through the item list.
internal class DefaultItemKeyLambda(
    private val parent: (ImageItem) -> Any?,
    private val items: List<ImageItem>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException if index is outside items.
     */
    override operator fun invoke(index: Int): Any? = parent(items[index])
}
