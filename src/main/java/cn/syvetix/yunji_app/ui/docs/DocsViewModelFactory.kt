package cn.syvetix.yunji_app.ui.docs

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.data.store.SettingsStore

/**
 * 文档模块 [DocsViewModel] 的工厂。
 * 从 Application 取上下文，注入 DocsRepository（基于 ApiService）与 SettingsStore。
 *
 * @param application 当前应用，用于创建设置存储。
 */
class DocsViewModelFactory(
    val application: Application,
) : ViewModelProvider.Factory {

    /**
     * 创建指定类型的 ViewModel。仅支持 [DocsViewModel]，否则抛出异常。
     *
     * @param T ViewModel 类型。
     * @return [DocsViewModel] 实例。
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class fails here with IllegalArgumentException, so the unchecked cast below
        // can only ever return a DocsViewModel.
        require(modelClass == DocsViewModel::class.java)
        val docsRepo = DocsRepository(ApiClient.api)
        // The application context is used so the store never holds on to an Activity. Each create
        // call builds a new repository and store.
        val settingsStore = SettingsStore(application.applicationContext)
        return DocsViewModel(repo = docsRepo, settingsStore = settingsStore) as T
    }
}
