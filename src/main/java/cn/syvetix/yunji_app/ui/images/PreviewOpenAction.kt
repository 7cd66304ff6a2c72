/*
 * Click action for one image that starts preloading it and writes the shared ImagePreviewArgs
 * fields: a one-item list at index 0, the item's name as title, and actions and delete turned on.
 * It calls onPreviewOpened only after all those fields are set.
 */
package cn.syvetix.yunji_app.ui.images

import android.content.Context
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.ui.common.ImagePreviewArgs
import cn.syvetix.yunji_app.ui.common.preloadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PreviewOpenAction(
    private val context: Context,
    private val imageKey: String,
    private val item: ImageItem,
    private val onPreviewOpened: () -> Unit,
    private val scope: CoroutineScope,
    private val viewModel: ImagesViewModel
) : () -> Unit {
    override fun invoke() {
        preloadImage(context, imageKey)
        ImagePreviewArgs.images = listOf(imageKey)
        ImagePreviewArgs.currentIndex = 0
        ImagePreviewArgs.title = item.image
        ImagePreviewArgs.showActions = true
        ImagePreviewArgs.showDelete = true
        // The callback ignores its argument and deletes by item.image inside the captured scope,
        // so it always acts on the item this action was built for.
        ImagePreviewArgs.onDelete = { _: Any? -> scope.launch { viewModel.delete(item.image) } }
        onPreviewOpened()
    }
}
