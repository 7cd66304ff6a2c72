/*
 * Shows the usage section of the profile screen: a heading followed by a card with the document,
 * image and recycle quotas from the profile in uiState. The whole card column is clickable and
 * calls onUsageClick. colorScheme is passed in as a parameter and tints the icons and the
 * secondary text.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.DataUsage
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.Quota
import cn.syvetix.yunji_app.ui.common.SettingCard
import cn.syvetix.yunji_app.ui.common.SettingTitle

@Composable
fun ProfileScreenUsageItem(
    uiState: State<ProfileViewModel.UiState>,
    onUsageClick: () -> Unit,
    colorScheme: ColorScheme,
) {
    SettingTitle("用量")
    // The value is read during composition, so a new uiState recomposes this function and
    // refreshes all three quota rows.
    val profile = uiState.value.profile
    // 用量卡片
    SettingCard {
        // clickable comes before padding, so the 16dp inset lies inside the touch area and taps
        // anywhere on the card surface reach onUsageClick.
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onUsageClick)
                .padding(16.dp)
        ) {
            // 标题和图标
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    Icons.Filled.DataUsage,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorScheme.primary
                )
                Spacer(Modifier.width(8.dp))
                Text("用量", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.width(8.dp))
                Text("当前配额使用情况", color = colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                // The weighted spacer takes the leftover row width, which pushes the chevron to
                // the right edge.
                Spacer(Modifier.weight(1f))
                Icon(
                    Icons.Filled.ChevronRight,
                    contentDescription = "用量详情",
                    modifier = Modifier.size(20.dp),
                    tint = colorScheme.onSurfaceVariant
                )
            }
            Spacer(Modifier.height(14.dp))
            
            // With no profile loaded, each quota row gets a default-constructed Quota instead of
            // being hidden.
            quotaItem("文档", profile?.docQuota ?: Quota())
            quotaItem("图片", profile?.imageQuota ?: Quota())
            quotaItem("回收站", profile?.recycleQuota ?: Quota())
        }
    }

}
