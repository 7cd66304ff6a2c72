/*
 * Draws the third-party login bindings as a two-row settings group inside a lazy list item, with
 * WeChat first and QQ second. Each row reads the binding snapshot from the view model's UI state
 * during composition, so it recomposes when that state changes. An unbound row can be tapped and
 * writes its bind target into the shared dialog state. A bound row shows a check mark instead and
 * ignores taps.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.R
import cn.syvetix.yunji_app.ui.common.SettingGroup
import cn.syvetix.yunji_app.ui.common.SettingTile

/**
 * dialogState is shared with the owner. This class only sets it to DIALOG_WECHAT or DIALOG_QQ and
 * never resets it.
 */
internal class ThirdPartyBindingsItem(
    private val colors: ColorScheme,
    private val dialogState: MutableState<String?>,
    private val uiState: State<AccountViewModel.UiState>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // SettingGroup gives each row its index plus the shape and divider flag to use. Index 0
        // builds the WeChat row and every other index builds the QQ row.
        SettingGroup(itemCount = 2) { index, shape, divider ->
            if (index == 0) {
                // A null binding counts as unbound, and a missing nickname becomes an empty
                // string, so neither case needs its own branch.
                val bound = uiState.value.binding?.wechatBound == true
                val nick = uiState.value.binding?.wechatNickname.orEmpty()
                // Subtitle: bound with nickname "abc" shows abc, bound with an empty nickname
                // shows none, and unbound shows the link prompt. onClick is null when bound, so a
                // bound row cannot open the dialog.
                SettingTile(
                    icon = Icons.Filled.Circle,
                    title = if (bound) "微信" else "关联微信",
                    subtitle = if (bound && nick.isNotEmpty()) nick else if (bound) null else "关联后可用微信一键登录",
                    shape = shape,
                    showDivider = divider,
                    iconContent = { AvatarBadge(colors, R.drawable.wechat_logo) },
                    trailingContent = {
                        if (bound) Icon(
                            Icons.Filled.CheckCircle,
                            null,
                            tint = colors.primary
                        )
                        else Icon(
                            Icons.Filled.ChevronRight, null, tint = colors.onSurfaceVariant
                        )
                    },
                    onClick = if (bound) null else { { dialogState.value = DIALOG_WECHAT } }
                )
            } else {
                val bound = uiState.value.binding?.qqBound == true
                val nick = uiState.value.binding?.qqNickname.orEmpty()
                // Mirrors the WeChat row field for field and swaps in the QQ binding fields, logo,
                // labels and DIALOG_QQ. Keep both rows in step when changing either one.
                SettingTile(
                    icon = Icons.Filled.Circle,
                    title = if (bound) "QQ" else "关联 QQ",
                    subtitle = if (bound && nick.isNotEmpty()) nick else if (bound) null else "关联后可用 QQ 一键登录",
                    shape = shape,
                    showDivider = divider,
                    iconContent = { AvatarBadge(colors, R.drawable.qq_logo) },
                    trailingContent = {
                        if (bound) Icon(
                            Icons.Filled.CheckCircle,
                            null,
                            tint = colors.primary
                        )
                        else Icon(
                            Icons.Filled.ChevronRight, null, tint = colors.onSurfaceVariant
                        )
                    },
                    onClick = if (bound) null else { { dialogState.value = DIALOG_QQ } }
                )
            }
        }
    }

}

/** Bind targets written into the dialog state; AccountCenterScreen opens the matching sheet. */
internal const val DIALOG_WECHAT = "wechat"
internal const val DIALOG_QQ = "qq"
