/*
 * Creates every requested view model as a TradesViewModel backed by a new TradeRepository over
 * ApiClient.api, so the unchecked cast holds only when TradesViewModel is requested.
 */
package cn.syvetix.yunji_app.ui.trades

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.TradeRepository

class TradesViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TradesViewModel(
            repo = TradeRepository(ApiClient.api)
        ) as T
    }
}
