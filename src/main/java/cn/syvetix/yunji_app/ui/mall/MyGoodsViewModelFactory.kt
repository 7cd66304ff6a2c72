/*
 * Creates each requested view model as a MyGoodsViewModel over a new MallRepository built on
 * ApiClient.api, without reading modelClass.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.MallRepository

class MyGoodsViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked, so callers must ask this factory for MyGoodsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MyGoodsViewModel(MallRepository(ApiClient.api)) as T
}
