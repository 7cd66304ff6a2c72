package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 注册成功后返回的 Token 数据（token 和过期时间）
 */
@Serializable
data class RegisterData(
    val token: String? = null,
    @SerialName("expire_time")
    val expireTime: String? = null
)
