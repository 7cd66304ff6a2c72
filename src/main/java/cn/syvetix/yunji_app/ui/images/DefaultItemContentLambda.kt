/*
 * Renders one grid cell for a given index. It looks up the image in the captured list and builds
 * its URL from the base address. Tapping opens a preview, a long press stores the item in the
 * shared pending state, and delete goes to the view model.
 */
package cn.syvetix.yunji_app.ui.images

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.model.ImageItem
import kotlinx.coroutines.CoroutineScope

internal class DefaultItemContentLambda(
    private val items: List<ImageItem>,
    private val baseUrl: String,
    private val context: Context,
    private val scope: CoroutineScope,
    private val viewModel: ImagesViewModel,
    private val onPick: () -> Unit,
    private val pendingState: MutableState<ImageItem?>
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must be below items.size, which holds because the grid creates exactly that
        // many cells.
        val item = items[index]
        val url = item.url(baseUrl)
        ImageCell(
            item = item,
            userName = baseUrl,
            onClick = { PreviewOpenAction(context, url, item, onPick, scope, viewModel)() },
            onLongClick = { pendingState.value = item },
            onDelete = { viewModel.delete(item.image) }
        )
    }
}
