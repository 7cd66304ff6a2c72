/*
 * Holds the form state for finishing a first QQ or WeChat login, either by creating a new account
 * or by binding an existing one. Each input handler replaces one field of OnboardingUiState
 * through update. submit checks a snapshot of that state, sets loading, and then calls the
 * repository method that matches the provider and mode inside viewModelScope. Success clears
 * loading and runs the callback, while a failure becomes a friendly error message. cancel drops
 * the repository's pending record for this provider.
 */
package cn.syvetix.yunji_app.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.syvetix.yunji_app.data.DeepLink
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.repository.PendingThirdParty
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * QQ/微信首次登录的"完成注册"页 ViewModel。
 * 支持创建新账号（用户名 + 密码）和绑定已有账号（用户名 + 密码）。
 */
class ThirdPartyOnboardingViewModel(
    private val repository: AuthRepository,
    private val provider: ThirdPartyProvider
) : ViewModel() {

    /**
     * Starts in create mode (0) with empty fields, hidden passwords and no error.
     */
    private val _uiState = MutableStateFlow(
        OnboardingUiState(
            mode = 0,
            name = "",
            password = "",
            newPassword = "",
            email = "",
            invite = "",
            passwordVisible = false,
            newPasswordVisible = false,
            loading = false, error = null
        )
    )
    val uiState: StateFlow<OnboardingUiState> = _uiState.asStateFlow()

    /**
     * Only QQ reads qqPending; every other provider value falls through to wechatPending.
     */
    val pending: PendingThirdParty?
        get() = if (provider == ThirdPartyProvider.QQ) repository.qqPending else repository.wechatPending

    /**
     * The cached invite code is used once: it is cleared from DeepLink before it is copied, so a
     * later ViewModel will not prefill it again.
     */
    init {
        // 消费 DeepLink 缓存的邀请码
        DeepLink.pendingInviteCode?.let { cached ->
            DeepLink.pendingInviteCode = null
            _uiState.value = _uiState.value.copy(invite = cached)
        }
    }

    /** 0=创建新账号，其他=绑定已有账号 */
    fun setMode(mode: Int) {
        _uiState.update { it.copy(mode = mode) }
    }

    fun onNameChange(v: String) {
        _uiState.update { it.copy(name = v) }
    }

    fun onPasswordChange(v: String) {
        _uiState.update { it.copy(password = v) }
    }

    fun onNewPasswordChange(v: String) {
        _uiState.update { it.copy(newPassword = v) }
    }

    fun onEmailChange(v: String) {
        _uiState.update { it.copy(email = v) }
    }

    fun onInviteChange(v: String) {
        _uiState.update { it.copy(invite = v) }
    }

    fun togglePasswordVisible() {
        _uiState.update { it.copy(passwordVisible = !it.passwordVisible) }
    }

    fun toggleNewPasswordVisible() {
        _uiState.update { it.copy(newPasswordVisible = !it.newPasswordVisible) }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /** 提交：根据 mode 决定创建新账号还是绑定已有 */
    fun submit(onSuccess: () -> Unit) {
        // The coroutine below works from this one snapshot, so edits made after tapping submit do
        // not change what gets sent.
        val state = _uiState.value
        val username = state.name.trim()

        // Mode 0 creates an account; any other value takes the bind branch.
        if (state.mode == 0) {
            // After trimming, the name must be 1 to 20 letters, digits, underscores or hyphens.
            // For example, " alice_1 " passes as "alice_1", but "bob.x" fails.
            if (!USERNAME_RE.matches(username)) {
                _uiState.update { it.copy(error = "用户名只能用字母、数字、下划线、横线，1-20 位") }
                return
            }
            // Only the new password has a length rule: "12345" is rejected and "123456" passes.
            // Binding only checks that the fields are non-empty.
            if (state.newPassword.length < 6) {
                _uiState.update { it.copy(error = "请设置至少 6 位密码") }
                return
            }
        } else {
            if (username.isEmpty() || state.password.isEmpty()) {
                _uiState.update { it.copy(error = "请输入用户名和密码") }
                return
            }
        }
        // The previous error is cleared here, so a retry never shows a stale message while
        // loading.
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                // Any provider other than QQ goes down the WeChat path.
                if (provider == ThirdPartyProvider.QQ) {
                    if (state.mode == 0) {
                        // Email and invite are trimmed here and the username was trimmed earlier,
                        // but passwords are sent exactly as typed.
                        repository.qqCreate(
                            username, state.newPassword,
                            state.email.trim(), state.invite.trim()
                        )
                    } else {
                        repository.qqBindExisting(username, state.password)
                    }
                } else {
                    if (state.mode == 0) {
                        repository.wechatCreate(
                            username, state.newPassword,
                            state.email.trim(), state.invite.trim()
                        )
                    } else {
                        repository.wechatBindExisting(username, state.password)
                    }
                }
                _uiState.update { it.copy(loading = false) }
                onSuccess()
            } catch (e: Exception) {
                _uiState.update { it.copy(loading = false, error = e.toFriendlyMessage()) }
            }
        }
    }

    /**
     * Only the repository's pending record is cleared; the form state is left as it is.
     */
    fun cancel() {
        if (provider == ThirdPartyProvider.QQ) {
            repository.qqPending = null
        } else {
            repository.wechatPending = null
        }
    }

    companion object {
        /**
         * Compiled once for all instances.
         */
        private val USERNAME_RE = "^[a-zA-Z0-9_\\-]{1,20}$".toRegex()
    }
}
