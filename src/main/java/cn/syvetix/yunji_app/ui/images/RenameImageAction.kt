/*
 * Wraps a rename as a suspend function of a scope. Invoking it passes the item's image and the new
 * name to the view model.
 */
package cn.syvetix.yunji_app.ui.images

import cn.syvetix.yunji_app.data.model.ImageItem
import kotlinx.coroutines.CoroutineScope

internal class RenameImageAction(
    private val viewModel: ImagesViewModel,
    private val item: ImageItem,
    private val newName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.rename(item.image, newName)
    }
}
