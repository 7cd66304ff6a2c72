/*
 * Creates a VipViewModel over the given repository whatever modelClass is requested; the unchecked
 * cast means a mismatched type fails at the caller.
 */
package cn.syvetix.yunji_app.ui.vip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.repository.ProfileRepository

/** VIP 升级页 ViewModel 工厂 */
class VipViewModelFactory(private val repo: ProfileRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = VipViewModel(repo) as T
}
