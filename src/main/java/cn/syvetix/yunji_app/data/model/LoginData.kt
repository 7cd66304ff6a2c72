package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 登录数据
 */
@Serializable
data class LoginData(
    val token: String,
    @SerialName("expire_time")
    val expireTime: String
)
