/*
 * Binds one image name to its view model as a suspend function, and invoking it only starts the
 * model's own deletion coroutine.
 */
package cn.syvetix.yunji_app.ui.images

import kotlinx.coroutines.CoroutineScope

/**
 * 删除图片的挂起操作。
 *
 * 携带 viewModel 和 name 参数，在协程中调用 [ImagesViewModel.delete]。
 */
class DeleteImageLambda(private val viewModel: ImagesViewModel, private val name: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.delete(name)
    }
}
