/*
 * Handles a submitted rename for one image: the entered text is validated, joined with the
 * extension, passed to the view model's rename in the given scope, and the shared input state is
 * then cleared.
 */
package cn.syvetix.yunji_app.ui.images

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.ui.common.TopToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageRenameHandler(
    private val currentName: String,
    private val extension: String,
    private val scope: CoroutineScope,
    private val viewModel: ImagesViewModel,
    private val item: ImageItem,
    private val inputState: MutableState<ImageItem?>
) : (String) -> Unit {
    override fun invoke(it: String) {
        it.trim().let { trimmed ->
            // Reject path-like names and names longer than 50 characters
            if (trimmed.isNotEmpty() && trimmed != currentName &&
                !trimmed.contains("..") && !trimmed.contains("/") &&
                !trimmed.contains("\\") && trimmed.length <= 50
            ) {
                // For example, input "cat" with extension "png" becomes "cat.png", while an empty
                // extension leaves "cat".
                val newName = if (extension.isNotEmpty()) "$trimmed.$extension" else trimmed
                scope.launch { viewModel.rename(item.image, newName) }
            } else if (trimmed.isNotEmpty() && trimmed != currentName) {
                // Blank or unchanged input is dropped silently, and only other rejected input
                // shows an error toast.
                TopToast.show("名称不能包含 .. / \\ 且长度 1–50", false)
            }
            // This is cleared whether the rename was launched, rejected or ignored.
            inputState.value = null
        }
    }
}
