package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 备份记录。
 * 键为 `zip_name / 创建时间 / 过期时间 / valid_seconds / password_hint`，
 * 中文键需用 @SerialName 映到英文属性名。
 */
@Serializable
data class BackupInfo(
    @SerialName("zip_name") val zipName: String = "",
    @SerialName("创建时间") val createdAt: String = "",
    @SerialName("过期时间") val expireAt: String = "",
    @SerialName("valid_seconds") val validSeconds: Int = 0,
    @SerialName("password_hint") val passwordHint: String = "",
)
