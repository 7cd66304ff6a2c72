/*
 * Builds an EditorViewModel for one title and privacy flag, using a DocsRepository over the shared
 * ApiClient.api and a DocCacheStore on the application context.
 */
package cn.syvetix.yunji_app.ui.editor

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.data.store.DocCacheStore

class EditorViewModelFactory(
    private val context: Context,
    private val title: String,
    private val isPrivate: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class throws here, so the cast below only ever sees an
        // EditorViewModel.
        require(modelClass == EditorViewModel::class.java)
        val app = context.applicationContext
        val api = ApiClient.api
        val repo = DocsRepository(api)
        val cache = DocCacheStore(app)
        return EditorViewModel(repo, cache, title, isPrivate) as T
    }
}
