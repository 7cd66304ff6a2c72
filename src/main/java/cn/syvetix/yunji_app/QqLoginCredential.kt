/*
 * Carries the openid and access token from a successful QQ login.
 */
package cn.syvetix.yunji_app

data class QqLoginCredential(
    val openid: String,
    val accessToken: String,
)
