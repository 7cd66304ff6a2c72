/*
 * Creates a LimitsViewModel with a new LimitsRepository over ApiClient.api. modelClass is ignored,
 * so this factory is only valid when LimitsViewModel is requested.
 */
package cn.syvetix.yunji_app.ui.limits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.LimitsRepository

/** 构造 LimitsViewModel：Repository 使用 ApiClient 提供的实例；ViewModel 持有 Repository。 */
class LimitsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repo = LimitsRepository(ApiClient.api)
        return LimitsViewModel(repo) as T
    }
}
