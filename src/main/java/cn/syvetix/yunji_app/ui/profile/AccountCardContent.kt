/*
 * Draws the tappable account card on the profile screen: an avatar, a nickname and name column, an
 * optional membership status line, a link-style hint, an optional membership chip and a trailing
 * chevron. Third-party binding data is checked before the user profile when choosing the avatar
 * and nickname, and either input may be null. Every value is read from the constructor, so the
 * card redraws only through a new instance built with new data. Tapping anywhere in the row runs
 * onClick.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.data.model.ThirdPartyBindData
import cn.syvetix.yunji_app.data.model.UserProfile
import cn.syvetix.yunji_app.ui.common.TagChip

internal class AccountCardContent(
    val onClick: () -> Unit,
    val bindData: ThirdPartyBindData?,
    val userProfile: UserProfile?,
    val colorScheme: ColorScheme,
) {
    @Composable
    operator fun invoke() {
        // The click modifier comes before the padding, so the 20dp padding is part of the touch
        // target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Bound QQ avatar first, then the WeChat one.
            val avatarUrl = when {
                // QQ wins only when it is bound and has a non-empty URL. A bound WeChat account
                // with an empty URL gives null rather than falling through, and null makes the
                // badge show a letter.
                bindData != null && bindData.qqBound && !bindData.qqFigureUrl.isNullOrEmpty() ->
                    bindData.qqFigureUrl
                bindData != null && bindData.wechatBound ->
                    bindData.wechatFigureUrl?.takeIf { it.isNotEmpty() }
                else -> null
            }
            // The resolved URL is passed together with the profile's email and name, which feed
            // the letter fallback.
            AvatarBadge(
                avatarUrl = avatarUrl,
                email = userProfile?.email,
                displayName = userProfile?.name.orEmpty(),
            )
            Spacer(Modifier.width(16.dp))
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // QQ nickname, then WeChat nickname, then the profile name.
                    val displayNickname = when {
                        bindData != null && bindData.qqBound && !bindData.qqNickname.isNullOrEmpty() ->
                            bindData.qqNickname
                        bindData != null && bindData.wechatBound && !bindData.wechatNickname.isNullOrEmpty() ->
                            bindData.wechatNickname
                        // A profile whose name is null gives an empty string, and the ifEmpty
                        // below turns any empty result into an ellipsis.
                        userProfile != null -> userProfile.name.orEmpty()
                        else -> ""
                    }.ifEmpty { "…" }
                    // The weight with fill = false lets a long nickname shrink and ellipsize
                    // without stretching a short one across the row.
                    Text(
                        text = displayNickname,
                        style = MaterialTheme.typography.headlineMedium.copy(
                            fontWeight = FontWeight.Medium,
                        ),
                        modifier = Modifier.weight(1f, fill = false),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // When neither third-party nickname is used, the headline already shows this same
                // profile name, so it appears twice.
                val realName = userProfile?.name?.takeIf { it.isNotEmpty() }
                if (realName != null) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = realName,
                        style = MaterialTheme.typography.bodySmall,
                        color = colorScheme.onSurfaceVariant,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // With a status line the gap before it is 4 + 4 = 8dp. Without one, 4dp still
                // comes before the 8dp spacer above the hint.
                Spacer(Modifier.height(4.dp))
                val vipStatus = userProfile?.vipStatusText?.takeIf { it.isNotEmpty() }
                if (vipStatus != null) {
                    Spacer(Modifier.height(4.dp))
                    // The check is an exact string match. Any other status text, including one
                    // with extra spaces, keeps the outline colour.
                    val isExpired = vipStatus == "会员已过期"
                    Text(
                        text = vipStatus,
                        style = MaterialTheme.typography.bodySmall,
                        color = if (isExpired) colorScheme.error else colorScheme.outline,
                    )
                }
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "管理账号与安全 ›",
                    style = MaterialTheme.typography.bodySmall,
                    color = colorScheme.primary,
                )
            }
            // A null profile makes this false. The chip's text is vipType exactly as given.
            if (userProfile?.isVip == true) {
                TagChip(
                    text = userProfile.vipType,
                    color = colorScheme.tertiary,
                    icon = Icons.Filled.WorkspacePremium,
                )
                Spacer(Modifier.width(6.dp))
            }
            // The chevron has no content description and no click handler of its own, because the
            // whole row handles the tap.
            Icon(
                Icons.Filled.ChevronRight,
                contentDescription = null,
                tint = colorScheme.outline,
            )
        }
    }
}
