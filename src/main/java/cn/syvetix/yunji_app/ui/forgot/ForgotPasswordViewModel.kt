/*
 * Holds the reset form in one StateFlow of ForgotUiState, and every change is a copy that replaces
 * the whole state. sendCode checks name and email, asks the repository to email a code, moves to
 * step 1 and starts a 180-second resend countdown. resetPassword checks the code and password,
 * then sends all four values. Both set loading while the request runs and turn any exception into
 * error text.
 */
package cn.syvetix.yunji_app.ui.forgot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import cn.syvetix.yunji_app.ui.register.passwordError
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 找回密码：用户名 + 注册邮箱 → 邮箱验证码 → 设置新密码。 */
class ForgotPasswordViewModel(private val repository: AuthRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(ForgotUiState())
    val uiState: StateFlow<ForgotUiState> = _uiState.asStateFlow()

    /**
     * Kept so that a new countdown cancels the running one instead of two loops writing countdown
     * at once.
     */
    private var countdownJob: Job? = null

    fun onNameChange(value: String) { _uiState.update { it.copy(name = value) } }
    fun onEmailChange(value: String) { _uiState.update { it.copy(email = value) } }
    /**
     * Input past six characters is dropped; pasting 1234567, for example, stores 123456.
     */
    fun onCodeChange(value: String) { _uiState.update { it.copy(code = value.take(6)) } }
    fun onNewPasswordChange(value: String) { _uiState.update { it.copy(newPassword = value) } }

    /** 第1步：向注册邮箱发送验证码。 */
    fun sendCode() {
        // The request below uses this snapshot, so edits made while it is running are not sent.
        val state = _uiState.value
        if (state.name.isBlank() || state.email.isBlank()) {
            _uiState.update { it.copy(error = "请填写用户名和注册时绑定的邮箱") }
            return
        }
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                // The email is trimmed and lower-cased here, the same form resetPassword sends
                // later.
                repository.forgotPassword(state.name.trim(), state.email.trim().lowercase())
                // The form moves to step 1 only after success; a failure leaves it at step 0 with
                // an error.
                _uiState.update { it.copy(step = 1, loading = false, notice = "验证码已发送到邮箱") }
                startCountdown()
            } catch (e: Exception) {
                _uiState.update { it.copy(loading = false, error = e.toFriendlyMessage()) }
            }
        }
    }

    /** 第2步：用验证码设置新密码，成功后调用 [onDone]。 */
    fun resetPassword(onDone: () -> Unit) {
        val state = _uiState.value
        // Length is checked after trimming, so " 123456 " passes and is sent as 123456.
        if (state.code.trim().length != 6) {
            _uiState.update { it.copy(error = "请输入 6 位验证码") }
            return
        }
        val pwd = state.newPassword
        // passwordError yields a reason or null; a reason is shown and no request is made.
        passwordError(pwd)?.let { reason ->
            _uiState.update { it.copy(error = reason) }
            return
        }
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                repository.changePassword(state.name.trim(), state.code.trim(), state.email.trim().lowercase(), pwd)
                _uiState.update { it.copy(loading = false, notice = "密码已重置，请用新密码登录") }
                // Called from the coroutine after the notice is set, so the success state is in
                // place before the caller moves on.
                onDone()
            } catch (e: Exception) {
                // loading is cleared on failure as well, so the buttons enable again for a retry.
                _uiState.update { it.copy(loading = false, error = e.toFriendlyMessage()) }
            }
        }
    }

    private fun startCountdown() {
        // Cancels any earlier countdown, so a resend starts again from 180 seconds.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            var seconds = 180
            // Writes 180 down to 1, one value per second, then 0 below; at 0 the screen lets the
            // resend call sendCode again.
            while (seconds > 0) {
                _uiState.update { it.copy(countdown = seconds) }
                delay(1000)
                seconds -= 1
            }
            _uiState.update { it.copy(countdown = 0) }
        }
    }
}
