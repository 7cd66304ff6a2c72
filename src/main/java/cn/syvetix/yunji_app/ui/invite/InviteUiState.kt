package cn.syvetix.yunji_app.ui.invite

import cn.syvetix.yunji_app.data.model.InviteData

/** 邀请页 UI 状态 */
data class InviteUiState(
    val loading: Boolean,
    val error: String?,
    val data: InviteData?
)
