package cn.syvetix.yunji_app.ui.invite

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import cn.syvetix.yunji_app.data.model.InviteData

// List items of the invite screen: the invite code card and the earnings card (whose button
// opens the withdraw sheet).

@Composable
internal fun LazyItemScope.InviteCodeItemContent(
    inviteData: InviteData,
    clipboardManager: ClipboardManager,
    context: Context,
    onShareClick: MutableState<Boolean>,
) {
    // The lambda is remembered without keys, so it is created once and only ever sets the flag to
    // true.
    InviteCodeCard(
        data = inviteData,
        clipboard = clipboardManager,
        ctx = context,
        onShareClick = remember { { onShareClick.value = true } },
    )
}

@Composable
internal fun LazyItemScope.InviteRulesItemContent(
    inviteData: InviteData,
    onRulesExpandChange: MutableState<Boolean>,
) {
    // Like the share callback, this only sets the flag to true. The sheet clears it when it closes.
    EarningsCard(
        data = inviteData,
        onWithdraw = remember { { onRulesExpandChange.value = true } },
    )
}
