package cn.syvetix.yunji_app.ui.onboarding

/** The third-party sign-in a login or onboarding comes from. */
enum class ThirdPartyProvider { QQ, WECHAT }
