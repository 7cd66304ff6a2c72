package cn.syvetix.yunji_app.ui.onboarding

/** 第三方登录完成注册页的聚合 UI 状态。 */
data class OnboardingUiState(
    /** 0=创建新账号，其他=绑定已有账号 */
    val mode: Int,
    val name: String,
    val password: String,
    val newPassword: String,
    val email: String,
    val invite: String,
    val passwordVisible: Boolean,
    val newPasswordVisible: Boolean,
    val loading: Boolean,
    /** 当前展示的错误信息 */
    val error: String?,
)
