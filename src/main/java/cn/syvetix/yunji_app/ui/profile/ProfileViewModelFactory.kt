/*
 * Gives a ViewModelProvider a ProfileViewModel built with the supplied repository.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.repository.ProfileRepository

class ProfileViewModelFactory(private val repo: ProfileRepository) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns ProfileViewModel whatever modelClass asks for, so callers must request only that
        // class.
        return ProfileViewModel(repo) as T
    }
}
