/*
 * Builds a GoodsDetailViewModel backed by a new MallRepository over ApiClient.api, whatever
 * modelClass asks for, so the unchecked cast only holds for that class.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.MallRepository

class GoodsDetailViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repo = MallRepository(ApiClient.api)
        @Suppress("UNCHECKED_CAST")
        return GoodsDetailViewModel(repo) as T
    }
}
