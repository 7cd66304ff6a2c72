/*
 * Backs the account screen with one immutable UiState exposed as a StateFlow, replaced through
 * copy() on each change. Profile and third-party binding data are fetched through the repositories
 * and mirrored into the shared AccountCache, keyed by AuthHolder.name, so a new instance for the
 * same account can render at once without a request. Mutating actions (rename, email binding,
 * QQ/WeChat binding, account switch) each run in viewModelScope, toggle their own busy flag,
 * report to a callback, and on success call load(force = true) so the screen shows the server's
 * updated data.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.ThirdPartyBindData
import cn.syvetix.yunji_app.data.model.UserProfile
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.repository.ProfileRepository
import cn.syvetix.yunji_app.data.store.SavedAccount
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountViewModel(
    private val authRepo: AuthRepository,
    private val profileRepo: ProfileRepository,
) : ViewModel() {

    /**
     * Each busy flag belongs to one action, so the UI can show progress per button; error only
     * holds failures from load().
     */
    data class UiState(
        val loading: Boolean = false,
        val error: String? = null,
        val profile: UserProfile? = null,
        val binding: ThirdPartyBindData? = null,
        val renaming: Boolean = false,
        val sendingCode: Boolean = false,
        val verifying: Boolean = false,
        val accounts: List<SavedAccount> = emptyList(),
        val switching: Boolean = false,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Both loads start on creation; they run as separate coroutines, so profile and saved accounts
     * may arrive in either order.
     */
    init {
        load()
        loadAccounts()
    }

    fun load(force: Boolean = false) {
        val token = AuthHolder.name
        // The cached profile is only reused while it belongs to the current account.
        val cacheHit = AccountCache.token == token && AccountCache.userProfile != null
        // Trace: cache hit and force false gives loading false with the cached profile, then
        // returns. Cache hit and force true shows the cached data with a spinner while refetching.
        // A miss keeps any profile already on screen. A null cached binding falls back to the
        // current binding.
        _uiState.value = _uiState.value.copy(
            loading = !cacheHit || force,
            error = null,
            profile = if (cacheHit) AccountCache.userProfile else _uiState.value.profile,
            binding = (if (cacheHit) AccountCache.thirdPartyBind else null) ?: _uiState.value.binding,
        )
        if (cacheHit && !force) return
        viewModelScope.launch {
            // The profile request always asks for a refresh, whatever force is; only the binding
            // request receives force.
            val profileResult = runCatching { profileRepo.loadProfile(refresh = true) }
            profileResult.onSuccess {
                AccountCache.token = token
                AccountCache.userProfile = it
                _uiState.value = _uiState.value.copy(loading = false, profile = it)
            }.onFailure {
                // With a cached profile on screen a failed refresh shows no new message, since
                // error was just cleared above.
                _uiState.value = _uiState.value.copy(loading = false, error = if (cacheHit) _uiState.value.error else it.toFriendlyMessage())
            }
            // Runs after the profile attempt whether it succeeded or failed; a binding failure is
            // dropped silently and the old binding stays.
            runCatching { authRepo.thirdPartyBinding(force) }.onSuccess {
                AccountCache.thirdPartyBind = it
                _uiState.value = _uiState.value.copy(binding = it)
            }
        }
    }

    fun renameUser(newName: String, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(renaming = true)
            // Both calls share one runCatching, so a failure in either reports failure to the
            // caller. The saved-account list is reloaded because it is keyed by name.
            runCatching { profileRepo.renameUser(newName); authRepo.renamed(newName) }.onSuccess {
                _uiState.value = _uiState.value.copy(renaming = false)
                onResult(true, null)
                load(force = true)
                loadAccounts()
            }.onFailure {
                _uiState.value = _uiState.value.copy(renaming = false)
                onResult(false, it.toFriendlyMessage())
            }
        }
    }

    fun bindEmailSendCode(email: String, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(sendingCode = true)
            runCatching { profileRepo.sendBindEmailCode(email) }.onSuccess {
                _uiState.value = _uiState.value.copy(sendingCode = false)
                onResult(true, null)
            }.onFailure {
                _uiState.value = _uiState.value.copy(sendingCode = false)
                onResult(false, it.toFriendlyMessage())
            }
        }
    }

    fun bindEmailVerify(email: String, code: String, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(verifying = true)
            runCatching { profileRepo.verifyBindEmail(email, code) }.onSuccess {
                _uiState.value = _uiState.value.copy(verifying = false)
                onResult(true, null)
                load(force = true)
            }.onFailure {
                _uiState.value = _uiState.value.copy(verifying = false)
                onResult(false, it.toFriendlyMessage())
            }
        }
    }

    fun bindQq(openid: String, accessToken: String, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            // Neither social binding sets a busy flag; success only triggers a forced reload so
            // the new binding appears.
            runCatching { authRepo.bindQq(openid, accessToken) }.onSuccess {
                onResult(true, null)
                load(force = true)
            }.onFailure {
                onResult(false, it.toFriendlyMessage())
            }
        }
    }

    fun bindWechat(code: String, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            runCatching { authRepo.bindWechat(code) }.onSuccess {
                onResult(true, null)
                load(force = true)
            }.onFailure {
                onResult(false, it.toFriendlyMessage())
            }
        }
    }

    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            authRepo.logout()
            // Clearing the token makes the next load() a cache miss for any account.
            AccountCache.token = null
            AccountCache.userProfile = null
            AccountCache.thirdPartyBind = null
            onDone()
        }
    }

    fun loadAccounts() {
        viewModelScope.launch {
            runCatching { authRepo.accounts.all() }.onSuccess { list ->
                _uiState.value = _uiState.value.copy(accounts = list)
            }
        }
    }

    fun switchAccount(name: String, onResult: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(switching = true)
            // The repository reports a stale saved session as false rather than throwing, so that
            // case gets its own fixed message and no reload.
            runCatching { authRepo.switchAccount(name) }.onSuccess { success ->
                _uiState.value = _uiState.value.copy(switching = false)
                if (success) {
                    onResult(true, "已切换到 $name")
                    load(force = true)
                    loadAccounts()
                } else {
                    onResult(false, "账号信息已失效，请重新登录")
                }
            }.onFailure {
                _uiState.value = _uiState.value.copy(switching = false)
                onResult(false, it.toFriendlyMessage())
            }
        }
    }

    fun removeSavedAccount(name: String) {
        viewModelScope.launch {
            // A failed removal is ignored; the list is reloaded either way, so the UI reflects
            // whatever the store now holds.
            runCatching { authRepo.accounts.remove(name) }
            loadAccounts()
        }
    }
}
