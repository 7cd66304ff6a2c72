package cn.syvetix.yunji_app.ui.forgot

/** 找回密码的表单与流程状态；step 0 申请验证码，1 设置新密码。 */
data class ForgotUiState(
    val name: String = "",
    val email: String = "",
    val code: String = "",
    val newPassword: String = "",
    val step: Int = 0,
    val loading: Boolean = false,
    val error: String? = null,
    val notice: String? = null,
    /** 重新发送验证码的剩余秒数 */
    val countdown: Int = 0,
)
