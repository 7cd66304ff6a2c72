/*
 * Builds an InviteViewModel backed by an InviteRepository over ApiClient.api for any requested
 * class; the unchecked cast assumes the caller asked for InviteViewModel.
 */
package cn.syvetix.yunji_app.ui.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.InviteRepository

class InviteViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InviteViewModel(InviteRepository(ApiClient.api)) as T
    }
}
