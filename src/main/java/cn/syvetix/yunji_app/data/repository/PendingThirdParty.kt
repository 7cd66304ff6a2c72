package cn.syvetix.yunji_app.data.repository

/**
 * 第三方账号信息
 */
data class PendingThirdParty(
    val openid: String,
    val accessToken: String,
    val nickname: String,
    val figureUrl: String,
)
