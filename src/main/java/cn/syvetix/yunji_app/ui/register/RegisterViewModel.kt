/*
 * Drives a two-step registration form held in one StateFlow of RegisterUiState, where each field
 * edit copies a new value into the state. sendCode validates the fields locally and asks the
 * repository for a code. completeRegister then sends the same name, password and email together
 * with the typed code. Each network call sets loading before launching in viewModelScope, clears
 * it on success or failure, and turns exceptions into error text. A successful send moves step to
 * 1 and starts a 180-second countdown job, which a later send replaces and onCleared cancels.
 */
package cn.syvetix.yunji_app.ui.register

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.DeepLink
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 注册向导：填写信息 → 获取验证码 → 验证码校验并完成注册。 */
class RegisterViewModel(private val repository: AuthRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(
        RegisterUiState(
            name = "", password = "", email = "", invite = "", code = "",
            passwordVisible = false, step = 0, loading = false, error = null, notice = null, countdown = 0,
        )
    )
    val uiState: StateFlow<RegisterUiState> = _uiState.asStateFlow()

    /**
     * Holds the one running countdown, so a resend restarts it instead of leaving two timers
     * writing countdown in turn.
     */
    private var countdownJob: Job? = null

    init {
        // 取出深链带来的邀请码用于预填，取出后即清空（只用一次）
        val invite = DeepLink.pendingInviteCode
        DeepLink.pendingInviteCode = null
        if (invite != null) _uiState.value = _uiState.value.copy(invite = invite)
    }

    fun onNameChange(value: String) { _uiState.update { it.copy(name = value) } }
    fun onPasswordChange(value: String) { _uiState.update { it.copy(password = value) } }
    fun onEmailChange(value: String) { _uiState.update { it.copy(email = value) } }
    fun onInviteChange(value: String) { _uiState.update { it.copy(invite = value) } }
    /**
     * Input longer than six characters is cut to its first six, so the length check in
     * completeRegister only rejects codes that are short once trimmed.
     */
    fun onCodeChange(value: String) { _uiState.update { it.copy(code = value.take(6)) } }
    fun togglePasswordVisible() { _uiState.update { it.copy(passwordVisible = !it.passwordVisible) } }
    fun clearError() { _uiState.update { it.copy(error = null) } }
    fun clearNotice() { _uiState.update { it.copy(notice = null) } }

    private fun isValidEmail(value: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(value).matches()


    /** 第1步：校验填写并请求验证码。 */
    fun sendCode() {
        val state = _uiState.value
        if (state.name.isBlank() || state.email.isBlank() || state.password.isBlank()) {
            _uiState.update { it.copy(error = "请完整填写用户名、QQ 邮箱和密码") }
            return
        }
        // The pattern is anchored with ^ and $, so containsMatchIn needs the whole untrimmed name
        // to match; for example "bob " fails on its space, even though the trimmed name is what
        // gets sent.
        if (!Regex("^[A-Za-z0-9_-]{1,20}$").containsMatchIn(state.name)) {
            _uiState.update { it.copy(error = "用户名为 1-20 位英文/数字/_/-") }
            return
        }
        val email = state.email.trim().lowercase()
        if (!isValidEmail(email)) {
            _uiState.update { it.copy(error = "邮箱格式不正确") }
            return
        }
        if (!email.endsWith("@qq.com")) {
            _uiState.update { it.copy(error = "仅支持 QQ 邮箱（xxx@qq.com）注册") }
            return
        }
        // Because let is inline, this return leaves sendCode itself, not just the lambda.
        passwordError(state.password)?.let { reason ->
            _uiState.update { it.copy(error = reason) }
            return
        }

        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                // Reads the snapshot taken before launch, so edits made while the request is
                // pending are not sent. The invite goes in key here, while completeRegister puts
                // the code in key.
                repository.sendRegisterCode(
                    username = state.name.trim(),
                    password = state.password,
                    email = email,
                    key = state.invite.trim(),
                )
                _uiState.update { it.copy(step = 1, loading = false, notice = "验证码已发送到邮箱") }
                startCountdown()
            } catch (e: Exception) {
                _uiState.update { it.copy(loading = false, error = e.toFriendlyMessage()) }
            }
        }
    }

    /** 第2步：提交验证码完成注册（含密码）。 */
    fun completeRegister(onSuccess: () -> Unit) {
        val state = _uiState.value
        // The code is trimmed before counting, so "12345 " counts as five and is rejected.
        if (state.code.trim().length != 6) {
            _uiState.update { it.copy(error = "请输入 6 位验证码") }
            return
        }
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                repository.register(
                    username = state.name.trim(),
                    password = state.password,
                    email = state.email.trim().lowercase(),
                    key = state.code.trim(),
                )
                _uiState.update { it.copy(loading = false) }
                // Runs only after a successful register and after loading is cleared; on failure
                // only error is set.
                onSuccess()
            } catch (e: Exception) {
                _uiState.update { it.copy(loading = false, error = e.toFriendlyMessage()) }
            }
        }
    }

    private fun startCountdown() {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // Publishes 180 down to 1, one value per second, then 0, so the UI sees countdown
            // above 0 for about three minutes.
            var seconds = 180
            while (seconds > 0) {
                _uiState.update { it.copy(countdown = seconds) }
                delay(1000)
                seconds -= 1
            }
            _uiState.update { it.copy(countdown = 0) }
        }
    }

    override fun onCleared() {
        countdownJob?.cancel()
        super.onCleared()
    }
}

/** 至少 8 位，且须同时包含字母和数字。 */
internal fun passwordError(value: String): String? {
    // Checks length first, then letters and digits; "abc12345" returns null, while "abcdefgh"
    // fails the second check. isLetter and isDigit also accept non-ASCII letters and digits.
    if (value.length < 8) return "密码至少 8 位"
    if (!(value.any { it.isLetter() } && value.any { it.isDigit() })) return "密码必须包含字母和数字"
    return null
}
