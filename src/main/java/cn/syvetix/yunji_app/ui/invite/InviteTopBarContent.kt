package cn.syvetix.yunji_app.ui.invite

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.ui.common.AppTopBar
import invite.callbacks.ReloadInviteAction

// Top bar of the invite screen with a trailing refresh action.
@Composable
internal fun InviteTopBarContent(
    onBackClick: () -> Unit,
    viewModel: InviteViewModel,
) {
    // Refresh reloads past the cache (ReloadInviteAction). The icon has a content description, unlike
    // the decorative icons, so it is announced.
    AppTopBar(
        title = "我的邀请",
        onBack = onBackClick,
        actions = {
            IconButton(onClick = ReloadInviteAction(viewModel, 2)) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = "刷新",
                )
            }
        },
    )
}
