/*
 * Builds AccountViewModel from the two repositories given to the factory.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.repository.ProfileRepository

class AccountViewModelFactory(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so a request for another ViewModel type gets an
        // AccountViewModel whose erased cast fails where the result is used.
        return AccountViewModel(authRepository, profileRepository) as T
    }
}
