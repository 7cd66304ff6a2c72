/*
 * Immutable snapshot of login form input, loading flag and nullable error message.
 */
package cn.syvetix.yunji_app.ui.login

data class LoginUiState(
    val name: String,
    val password: String,
    val passwordVisible: Boolean,
    val loading: Boolean,
    val error: String?
)
