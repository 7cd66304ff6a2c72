package cn.syvetix.yunji_app.ui.mall

import java.util.ArrayList

private class IndexedItemKeyFunction(
    private val items: ArrayList<*>
) : Function1<Int, Any?> {
    /**
     * An out-of-range index throws IndexOutOfBoundsException here instead of returning null.
     */
    override fun invoke(index: Int): Any? {
        // Touches the item (bounds check) and yields no content type
        items[index]
        return null
    }
}
