/*
 * Supplies MallViewModel instances to a ViewModelProvider, each built on a new MallRepository over
 * the shared ApiClient.api.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.MallRepository

/** 创建 MallViewModel 的工厂。*/
class MallViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so a MallViewModel is returned whatever T is asked for.
        return MallViewModel(MallRepository(ApiClient.api)) as T
    }
}
