package cn.syvetix.yunji_app.ui.images

import cn.syvetix.yunji_app.data.model.ImageItem

/**
 * 图库页面（[ImagesScreen]）的 UI 状态数据类。
 *
 * 描述图库页面需要展示的完整状态，包括加载状态、错误信息、
 * 图片列表和上传状态。
 *
 * 使用不可变数据与 [MutableStateFlow.update] 配合实现响应式状态更新。
 *
 * @property loading 是否正在加载图片列表。
 * @property error 加载错误的友好提示文本，为 null 表示无错误。
 * @property items 图片列表，由 [ImagesRepository.loadImages] 返回。
 * @property uploading 是否正在上传图片。
 *
 * @see ImagesViewModel
 */
data class ImagesUiState(val loading: Boolean, val error: String?, val items: List<ImageItem>, val uploading: Boolean)
