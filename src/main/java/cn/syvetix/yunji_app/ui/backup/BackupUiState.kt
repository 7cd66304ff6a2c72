package cn.syvetix.yunji_app.ui.backup

import cn.syvetix.yunji_app.data.model.BackupInfo

/** 备份页 UI 状态 */
data class BackupUiState(
    val loading: Boolean = false,
    val creating: Boolean = false,
    val error: String? = null,
    val info: BackupInfo? = null,   // 有效的备份信息（没有则 null）
    val remain: Int = 0             // 有效期倒计时（秒）
)
