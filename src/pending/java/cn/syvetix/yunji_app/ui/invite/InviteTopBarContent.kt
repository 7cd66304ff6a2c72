package cn.syvetix.yunji_app.ui.invite

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.ui.common.AppTopBar

// Top bar of the invite screen with a trailing refresh action.
@Composable
internal fun InviteTopBarContent(
    onBackClick: () -> Unit,
    viewModel: InviteViewModel,
) {
    // Refresh calls reload on the view model directly. The icon has a content description, unlike
    // the decorative icons, so it is announced.
    AppTopBar(
        title = "我的邀请",
        onBackClick = onBackClick,
        trailingIcon = {
            IconButton(onClick = { viewModel.reload() }) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = "刷新",
                )
            }
        },
    )
}
