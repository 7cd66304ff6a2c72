/*
 * Reads the invite figures from the profile UI state and hands them, with the click callback, to
 * inviteCard.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun ProfileScreenInviteItem(
    uiState: State<ProfileViewModel.UiState>,
    onInviteClick: () -> Unit,
) {
    val pending = uiState.value.invite?.pending ?: 0.0
    val available = uiState.value.invite?.available ?: 0.0
    // The 0.0 defaults hide whether invite data exists at all; this flag keeps that distinction.
    val hasInviteInfo = uiState.value.invite != null
    inviteCard(
        pending = pending,
        available = available,
        hasInviteInfo = hasInviteInfo,
        onClick = onInviteClick,
    )
}
