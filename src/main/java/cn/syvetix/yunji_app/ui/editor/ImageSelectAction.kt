/*
 * Binds one item to the selection callback as a click handler that takes no arguments.
 */
package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.data.model.ImageItem

internal class ImageSelectAction(
    private val onSelect: (ImageItem) -> Unit,
    private val item: ImageItem,
) : () -> Unit {
    override fun invoke() { onSelect(item) }
}
