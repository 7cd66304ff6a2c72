/*
 * Loads the image list from the repository as a suspend function object and keeps the loading flag
 * up while it runs; the scope argument is unused. If the load fails, the previous list stays and
 * the flag is still cleared.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.data.repository.ImagesRepository

import kotlinx.coroutines.CoroutineScope

internal class ImagePickerLoadAction(
    private val loading: MutableState<Boolean>,
    private val repository: ImagesRepository,
    private val images: MutableState<List<ImageItem>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        // 加载失败时保留原列表
        runCatching { repository.loadImages() }.onSuccess { images.value = it }
        loading.value = false
    }
}
