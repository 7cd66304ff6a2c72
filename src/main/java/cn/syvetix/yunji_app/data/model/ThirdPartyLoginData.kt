/*
 * Models a login JSON payload for kotlinx.serialization, mapping snake_case keys to camelCase
 * properties.
 */
package cn.syvetix.yunji_app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the JSON decode to false or an empty string
 * instead of failing.
 */
@Serializable
data class ThirdPartyLoginData(
    @SerialName("need_onboarding")
    val needOnboarding: Boolean = false,
    val openid: String = "",
    @SerialName("access_token")
    val accessToken: String = "",
    val nickname: String = "",
    val figureurl: String = "",
    val name: String = "",
    val token: String = "",
    @SerialName("expire_time")
    val expireTime: String = "",
    val email: String = "",
    val password: String = ""
)
