/*
 * Creates a CoinsViewModel backed by a CoinRepository that uses ApiClient.api.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.CoinRepository

class CoinsViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A CoinsViewModel is returned through this unchecked cast whatever modelClass asks for.
        @Suppress("UNCHECKED_CAST")
        return CoinsViewModel(CoinRepository(ApiClient.api)) as T
    }
}
