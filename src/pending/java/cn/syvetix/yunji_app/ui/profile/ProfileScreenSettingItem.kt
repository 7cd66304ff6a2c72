/*
 * Builds a two-entry setting group for the profile screen: an account card fed by the profile and
 * the third-party binding state, and a membership tile whose icon, title and subtitle switch on
 * VIP status. SettingGroup hands each entry its index, position and total, and both entries pass
 * position and total through.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.data.model.ThirdPartyBindData
import cn.syvetix.yunji_app.ui.common.SettingGroup
import cn.syvetix.yunji_app.ui.common.SettingTile

@Composable
fun ProfileScreenSettingItem(
    onActionClick: () -> Unit,
    onVipClick: () -> Unit,
    uiState: State<ProfileViewModel.UiState>,
    thirdPartyBindState: MutableState<ThirdPartyBindData?>,
) {
    // Two entries: the account card and the membership tile
    SettingGroup(2) { index, position, total ->
        when (index) {
            // Reading thirdPartyBindState.value here subscribes this entry, so a new binding value
            // recomposes the account card.
            0 -> accountCard(
                position,
                total,
                profile = uiState.value.profile,
                thirdPartyBind = thirdPartyBindState.value,
                onActionClick = onActionClick,
            )
            1 -> {
                val profile = uiState.value.profile
                // A missing profile yields null here, and the == true check turns that into false,
                // so the tile falls back to the non-VIP texts.
                val isVip = profile?.isVip() == true
                SettingTile(
                    if (isVip) Icons.Filled.WorkspacePremium else Icons.Filled.Star,
                    if (isVip) "会员中心" else "开通会员",
                    if (isVip) "管理会员权益与续费" else "解锁更多高级功能",
                    position,
                    total,
                    onClick = onVipClick,
                )
            }
            else -> {}
        }
    }
}
