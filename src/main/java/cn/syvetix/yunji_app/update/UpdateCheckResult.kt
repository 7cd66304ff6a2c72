package cn.syvetix.yunji_app.update

/**
 * 更新检查结果
 */
data class UpdateCheckResult(
    val info: UpdateInfo,
    val force: Boolean,
    val currentCode: Long,
    val currentVersionName: String,
)
