/*
 * Builds GroupsViewModel for ViewModelProvider, giving each instance a fresh DocsRepository built
 * on ApiClient.api.
 */
package cn.syvetix.yunji_app.ui.groups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.DocsRepository

class GroupsViewModelFactory : ViewModelProvider.Factory {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// Any other class throws IllegalArgumentException here, so the unchecked cast below only
		// sees GroupsViewModel.
		require(modelClass == GroupsViewModel::class.java)
		val repository = DocsRepository(ApiClient.api)
		return GroupsViewModel(repository) as T
	}
}
