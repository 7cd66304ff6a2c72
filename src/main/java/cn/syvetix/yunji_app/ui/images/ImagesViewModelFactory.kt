/*
 * Builds the images view model for a ViewModelProvider, giving it a new repository over the shared
 * ApiClient.api.
 */
package cn.syvetix.yunji_app.ui.images

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.ImagesRepository

/**
 * [ImagesViewModel] 的工厂类。
 *
 * 创建 [ImagesRepository] 实例并注入 [ImagesViewModel]。
 *
 * @see ImagesViewModel
 */
@kotlin.Suppress("UNCHECKED_CAST")
class ImagesViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so callers must request ImagesViewModel for this cast to
        // hold.
        return ImagesViewModel(ImagesRepository(ApiClient.api)) as T
    }
}
