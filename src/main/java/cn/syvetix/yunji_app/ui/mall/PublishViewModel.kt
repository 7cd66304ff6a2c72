/*
 * Loads the current user's document names and publish quota from MallRepository into a StateFlow,
 * and forwards publish and image-upload calls. Results are stored in companion variables that all
 * instances share. A new instance therefore starts from the last fetched docs and quota, and shows
 * loading only if no document list has ever been fetched. loadDocs fetches the documents first and
 * then the quota, one after the other in the same coroutine.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.repository.MallRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 发布文档的 ViewModel。
 *
 * 加载可供选择发布的文档列表，并拉取 publishLimit / publishUsed 发布配额。
 */
class PublishViewModel(
    private val repo: MallRepository,
) : ViewModel() {

    /** 发布页的 UI 状态。 */
    data class UiState(
        val loadingDocs: Boolean,
        val docs: List<String>,
        val error: String?,
        /** 发布上限，未拿到用 0 */
        val publishLimit: Int,
        /** 已用发布次数 */
        val publishUsed: Int,
    )

    /**
     * The initial state comes entirely from the shared cache.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            loadingDocs = cacheDocs == null,
            docs = cacheDocs.orEmpty(),
            error = null,
            publishLimit = cacheLimit,
            publishUsed = cacheUsed,
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * 拉文档列表 + 商城数据（取配额信息）。
     * 结果缓存在伴生对象中，再次进入页面时先显示缓存。
     */
    fun loadDocs() {
        viewModelScope.launch {
            val hasCache = cacheDocs != null
            // With a cache, loadingDocs stays false, so the cached list stays visible during the
            // refresh. Any earlier error is cleared.
            _uiState.value = _uiState.value.copy(loadingDocs = !hasCache, error = null)
            // On failure, the docs already shown and cacheDocs stay unchanged; only the error is
            // set.
            runCatching { repo.loadMyDocs() }
                .onSuccess { docs ->
                    cacheDocs = docs
                    _uiState.value = _uiState.value.copy(loadingDocs = false, docs = docs)
                }
                .onFailure { _uiState.value = _uiState.value.copy(loadingDocs = false, error = it.toFriendlyMessage()) }

            // 拉取发布配额
            runCatching { repo.loadMine() }
                .onSuccess { page ->
                    cacheLimit = page.publishLimit
                    // The quota fetch runs whether or not the document fetch succeeded. Server
                    // values replace any locally incremented count.
                    cacheUsed = page.publishUsed
                    _uiState.value = _uiState.value.copy(
                        publishLimit = page.publishLimit,
                        publishUsed = page.publishUsed,
                    )
                }
            // 配额拉取失败时忽略
        }
    }

    /** 发布一篇文档；成功后本地递增 used 计数 */
    suspend fun publish(title: String, doc: String, coins: Int, description: String, imgs: List<String>): String {
        val goodsId = repo.publish(title, description, coins, doc, imgs).id
        // Only the cache is bumped, not uiState, so the new count shows once another instance is
        // created. If repo.publish throws, the exception propagates and the count is not bumped.
        cacheUsed++
        return goodsId
    }

    /**
     * Returns the name of the uploaded image as given by the repository.
     */
    suspend fun uploadImage(file: File, position: Int): String = repo.uploadImage(file, position).name

    private companion object {
        private var cacheDocs: List<String>? = null
        private var cacheLimit: Int = 0
        private var cacheUsed: Int = 0
    }
}
