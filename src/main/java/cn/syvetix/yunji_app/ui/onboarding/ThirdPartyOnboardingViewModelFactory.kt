/*
 * Builds the third-party onboarding view model for the lifecycle provider, handing it the
 * repository and provider given to this factory; each create call returns a new instance.
 */
package cn.syvetix.yunji_app.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.repository.AuthRepository

/**
 * Factory for ThirdPartyOnboardingViewModel (takes the repository and the thirdPartyProvider).
 */
class ThirdPartyOnboardingViewModelFactory(
    private val authRepository: AuthRepository,
    private val thirdPartyProvider: ThirdPartyProvider
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Asking for any other class throws IllegalArgumentException, so the unchecked cast below
        // only ever runs on the matching type.
        require(modelClass == ThirdPartyOnboardingViewModel::class.java)
        return ThirdPartyOnboardingViewModel(authRepository, thirdPartyProvider) as T
    }
}
