package cn.syvetix.yunji_app.ui.docs

import cn.syvetix.yunji_app.data.model.DocMeta

/**
 * 文档列表页的 UI 状态数据类。
 *
 * @property loading 是否正在加载。
 * @property refreshing 是否正在刷新。
 * @property error 错误信息，可为 null。
 * @property groups 分组映射。
 * @property keyword 当前搜索关键词。
 * @property activeGroup 当前选中的分组，可为 null。
 * @property selecting 是否处于选择模式。
 * @property selected 已选中的文档集合。
 * @property sorting 排序方式标识。
 */
data class DocsUiState(
    val loading: Boolean,
    val refreshing: Boolean,
    val error: String?,
    val groups: Map<String, List<DocMeta>>,
    val keyword: String,
    val activeGroup: String?,
    val selecting: Boolean,
    val selected: Set<String>,
    val sorting: String,
)
