package cn.syvetix.yunji_app.ui.register

/** 注册页表单与流程状态。 */
data class RegisterUiState(
    val name: String,
    val password: String,
    val email: String,
    val invite: String,
    val code: String,
    val passwordVisible: Boolean,
    /** 0：填写信息；1：填写验证码 */
    val step: Int,
    val loading: Boolean,
    val error: String?,
    val notice: String?,
    /** 重新发送验证码的剩余秒数 */
    val countdown: Int,
)
