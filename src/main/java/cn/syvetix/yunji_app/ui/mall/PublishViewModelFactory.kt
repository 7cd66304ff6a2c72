/*
 * Builds PublishViewModel instances for ViewModelProvider, each with a new MallRepository over
 * ApiClient.api.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.MallRepository

class PublishViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is never checked, so this cast holds only when PublishViewModel
        // is what was asked for.
        @Suppress("UNCHECKED_CAST")
        return PublishViewModel(MallRepository(ApiClient.api)) as T
    }
}
