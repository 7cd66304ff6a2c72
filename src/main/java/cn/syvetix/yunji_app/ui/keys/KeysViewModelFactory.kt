/*
 * Builds a KeysViewModel over a KeysRepository on ApiClient.api, returning it for any requested
 * class through an unchecked cast.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.KeysRepository

class KeysViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return KeysViewModel(KeysRepository(ApiClient.api)) as T
    }
}
