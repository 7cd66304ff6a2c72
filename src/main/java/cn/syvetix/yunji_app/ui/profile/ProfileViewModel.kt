/*
 * Keeps the profile screen's state in one StateFlow and fills it from the repository only when
 * load is called. Each call shows the loading state, fetches the profile, and then fetches the
 * invite summary in the same coroutine. Every update copies the current state, so each step keeps
 * the fields the others set.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.model.InviteSummary
import cn.syvetix.yunji_app.data.model.UserProfile
import cn.syvetix.yunji_app.data.repository.ProfileRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads when the screen asks, each time it is shown (the view model outlives those showings).
 */
class ProfileViewModel(private val repo: ProfileRepository) : ViewModel() {
    data class UiState(
        val loading: Boolean,
        val error: String?,
        val profile: UserProfile?,
        val invite: InviteSummary?
    )
    /**
     * Starts idle, with no error, profile or invite.
     */
    private val _uiState = MutableStateFlow(UiState(false, null, null, null))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            // Clears the old error but keeps any earlier profile and invite on screen while
            // loading.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            runCatching {
                repo.loadProfile(refresh = true)
            }.onSuccess { profile ->
                _uiState.value = _uiState.value.copy(profile = profile, loading = false)
            }.onFailure { e ->
                _uiState.value = _uiState.value.copy(loading = false, error = e.toFriendlyMessage())
            }
            // Runs after the profile step whether that step succeeded or failed. A failure here is
            // ignored, so loading and error reflect only the profile request, and invite keeps its
            // earlier value.
            runCatching { repo.loadInvite() }.onSuccess { resp ->
                _uiState.value = _uiState.value.copy(invite = resp.summary)
            }
        }
    }
}
