package cn.syvetix.yunji_app.ui.groups

/**
 * 分组页状态：使用 name -> 条目数 的有序 Map；
 * 顺序由 [GroupsViewModel] 维护为「默认分组」置顶，其余按服务端顺序。
 */
data class GroupsUiState(
    val loading: Boolean,
    val error: String?,
    val groups: Map<String, Int>,
    val toast: String?,
)
