package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.Serializable

/**
 * 后端统一响应信封：status 为结果状态，data 为业务数据，message 为说明信息。
 */
@Serializable
data class ApiEnvelope<T>(
    val status: String,
    val data: T? = null,
    val message: String? = null,
)
