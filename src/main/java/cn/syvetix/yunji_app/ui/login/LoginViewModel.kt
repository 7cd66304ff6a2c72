/*
 * Keeps the whole login form in one MutableStateFlow, published read-only as uiState. Password, QQ
 * and WeChat login all run through launchLogin. It sets loading, runs the repository call in
 * viewModelScope, then clears loading and calls the completion callback. If the call throws, it
 * stores a friendly message instead. The third-party paths wrap launchLogin so that the result's
 * needOnboarding flag picks between onboarding and success.
 */
package cn.syvetix.yunji_app.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.repository.ThirdPartyLoginResult
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 登录：用户名密码登录，以及 QQ / 微信授权后的第三方登录。 */
class LoginViewModel(private val repository: AuthRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(
        LoginUiState(name = "", password = "", passwordVisible = false, loading = false, error = null)
    )
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onNameChange(value: String) { _uiState.update { it.copy(name = value, error = null) } }
    fun onPasswordChange(value: String) { _uiState.update { it.copy(password = value, error = null) } }
    fun togglePasswordVisible() { _uiState.update { it.copy(passwordVisible = !it.passwordVisible) } }

    /** 用户名密码登录；成功后调用 [onSuccess]。 */
    fun login(onSuccess: () -> Unit) {
        val state = _uiState.value
        // A request is already running, so this call does nothing; the button is disabled too, but
        // this also covers calls from elsewhere.
        if (state.loading) return
        // The name is trimmed and the password is not. A name of only spaces counts as empty,
        // while spaces in the password are sent as typed.
        val name = state.name.trim()
        if (name.isEmpty() || state.password.isEmpty()) {
            _uiState.update { it.copy(error = "请输入用户名和密码") }
            return
        }
        // The password comes from the state read at tap time, so edits made after the tap don't
        // change this request.
        launchLogin(onSuccess) { repository.login(name, state.password) }
    }

    /** QQ 授权拿到 openid / access_token 后登录；新身份需要 onboarding 时调用 [onNeedOnboarding]。 */
    fun qqLogin(openId: String, accessToken: String, onNeedOnboarding: () -> Unit, onSuccess: () -> Unit) {
        launchThirdParty(onNeedOnboarding, onSuccess) { repository.qqLogin(openId, accessToken) }
    }

    /** 微信授权拿到 code 后登录；新身份需要 onboarding 时调用 [onNeedOnboarding]。 */
    fun wechatLogin(code: String, onNeedOnboarding: () -> Unit, onSuccess: () -> Unit) {
        launchThirdParty(onNeedOnboarding, onSuccess) { repository.wechatLogin(code) }
    }

    private fun launchThirdParty(
        onNeedOnboarding: () -> Unit,
        onSuccess: () -> Unit,
        call: suspend () -> ThirdPartyLoginResult,
    ) {
        // Both lambdas capture this local. call() sets it before onDone reads it, because
        // launchLogin calls onDone only after call() returns in the same coroutine.
        var needOnboarding = false
        launchLogin({ if (needOnboarding) onNeedOnboarding() else onSuccess() }) {
            needOnboarding = call().needOnboarding
        }
    }

    private fun launchLogin(onDone: () -> Unit, call: suspend () -> Unit) {
        // Loading is set before the coroutine starts, so the UI disables its buttons on the next
        // frame.
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                call()
                _uiState.update { it.copy(loading = false) }
                // onDone runs inside the try, so an exception it throws is also caught and shown
                // as an error.
                onDone()
            } catch (e: Exception) {
                _uiState.update { it.copy(loading = false, error = e.toFriendlyMessage()) }
            }
        }
    }
}
