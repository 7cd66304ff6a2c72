package cn.syvetix.yunji_app.ui.images

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.DataRefreshBus
import cn.syvetix.yunji_app.data.repository.ImagesRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 图库页面（[ImagesScreen]）的 ViewModel。
 *
 * 负责管理图库页面的数据加载、上传、删除和重命名操作，
 * 通过 [ImagesRepository] 与服务端交互，将结果通过 StateFlow 暴露给 UI 层。
 *
 * ## 状态暴露
 * - [uiState]：页面主状态（[ImagesUiState]），包含列表、加载/上传状态、错误信息
 * - [toast]：提示消息，用于操作结果反馈（上传成功/失败、删除完成等）
 *
 * ## 操作流程
 * 每次写操作（上传/删除/重命名）成功后自动刷新列表（[load]）。
 *
 * ## 错误处理
 * - 加载错误：赋值给 [ImagesUiState.error]
 * - 操作错误（上传/删除/重命名）：通过 [toast] 提示
 *
 * @param repo 数据仓库，负责实际的网络 I/O 操作
 * @see ImagesRepository
 */
class ImagesViewModel(val repo: ImagesRepository) : ViewModel() {
    /**
     * Starts with loading false, but init calls load at once, which turns it true.
     */
    private val _uiState = MutableStateFlow(ImagesUiState(loading = false, error = null, items = emptyList(), uploading = false))

    /**
     * 图库页面的 UI 状态。
     *
     * 成员包含 [loading]、[error]、[items] 和 [uploading]。
     */
    val uiState = _uiState.asStateFlow()
    /**
     * A StateFlow keeps only the latest value and skips equal ones, so the same text twice in a
     * row emits nothing new unless consumeToast ran in between.
     */
    private val _toast = MutableStateFlow<String?>(null)

    /**
     * 一次性的提示消息。
     *
     * 非 null 时包含待显示的消息文本，调用 [consumeToast] 重置。
     */
    val toast = _toast.asStateFlow()

    init {
        // Runs once per ViewModel instance, so the list is fetched on creation, not on each
        // recomposition.
        load()
        // Images uploaded elsewhere (shared into the app) ask for an IMAGES reload.
        viewModelScope.launch {
            DataRefreshBus.events.collect { if (it == DataRefreshBus.Target.IMAGES) load() }
        }
    }

    /** 设置待显示的提示消息文本，null 表示无待显示消息。 */
    private fun showToast(s: String?) {
        _toast.value = s
    }

    /**
     * 清除加载错误提示，将 [ImagesUiState.error] 重置为 null。
     */
    fun clearError() {
        _uiState.update { currentValue: ImagesUiState ->
            currentValue.copy(error = null)
        }
    }

    /**
     * 消费已展示的提示消息，将 [toast] 重置为 null。
     */
    fun consumeToast() {
        _toast.value = null
    }

    /**
     * 删除指定名称的图片，成功后自动刷新列表并显示"已删除"提示。
     *
     * 失败时通过 [toast] 显示友好错误提示。
     *
     * @param name 要删除的图片文件名
     */
    fun delete(name: String) {
        viewModelScope.launch {
            try {
                repo.deleteImage(name)
                // The toast is set before the refresh, so it shows even if the following load
                // fails.
                showToast("已删除")
                load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }

    /**
     * 从服务端加载图片列表。
     *
     * 设置 [ImagesUiState.loading] 为 true 并清空错误状态，
     * 调用 [ImagesRepository.loadImages]，成功后更新列表，
     * 失败时设置错误提示文本。
     *
     * 初始化时自动触发，写操作成功后也会调用。
     */
    fun load() {
        // Set before launching, so loading is already true when load returns. Each call starts its
        // own coroutine, and earlier loads are not cancelled.
        _uiState.update { currentValue: ImagesUiState ->
            currentValue.copy(loading = true, error = null)
        }
        viewModelScope.launch {
            try {
                val list = repo.loadImages()
                _uiState.update { currentValue: ImagesUiState ->
                    currentValue.copy(loading = false, items = list)
                }
            } catch (e: Exception) {
                val error = e.toFriendlyMessage()
                // items is left as it was, so a failed refresh keeps showing the previous list
                // alongside the error.
                _uiState.update { currentValue: ImagesUiState ->
                    currentValue.copy(loading = false, error = error)
                }
            }
        }
    }

    /**
     * 重命名指定图片，成功后自动刷新列表并显示"已重命名"提示。
     *
     * 失败时通过 [toast] 显示友好错误提示。
     *
     * @param oldName 当前图片文件名
     * @param newName 目标新文件名
     */
    fun rename(oldName: String, newName: String) {
        viewModelScope.launch {
            try {
                repo.renameImage(oldName, newName)
                showToast("已重命名")
                load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }

    /**
     * 上传图片文件，成功后自动刷新列表并显示"上传成功"提示。
     *
     * 上传期间 [ImagesUiState.uploading] 为 true，
     * 失败和成功后均将 uploading 重置为 false。
     *
     * @param file 要上传的图片文件
     */
    fun upload(file: File) {
        // Set before launching, so uploading is already true when upload returns.
        _uiState.update { currentValue: ImagesUiState ->
            currentValue.copy(uploading = true)
        }
        viewModelScope.launch {
            try {
                repo.uploadImage(file)
                showToast("上传成功")
                // uploading is cleared before load, so during the refresh only loading is true.
                _uiState.update { currentValue: ImagesUiState ->
                    currentValue.copy(uploading = false)
                }
                load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
                _uiState.update { currentValue: ImagesUiState ->
                    currentValue.copy(uploading = false)
                }
            }
        }
    }
}
