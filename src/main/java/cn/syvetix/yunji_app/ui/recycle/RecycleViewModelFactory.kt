/*
 * Builds a RecycleViewModel on a DocsRepository over ApiClient.api. Requesting any other class
 * fails the require check with IllegalArgumentException.
 */
package cn.syvetix.yunji_app.ui.recycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.DocsRepository

class RecycleViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass == RecycleViewModel::class.java)
        return RecycleViewModel(DocsRepository(ApiClient.api)) as T
    }
}
