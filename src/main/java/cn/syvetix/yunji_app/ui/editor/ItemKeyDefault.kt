/*
 * Maps every image item to null; the grid uses it for content type.
 */
package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.data.model.ImageItem

object ItemKeyDefault : (ImageItem) -> Any? {
    override fun invoke(item: ImageItem): Any? = null
}
