/*
 * Renders the earnings card: a title, a row of four amounts taken from summary (pending,
 * available, frozen and withdrawn) separated by dividers, and a full-width withdraw button. The
 * withdraw rule compares balance with threshold, not with summary.available, so the caller has to
 * pass values that agree with each other.
 */
package cn.syvetix.yunji_app.ui.invite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp

import cn.syvetix.yunji_app.data.model.InviteSummary
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.successColor
import cn.syvetix.yunji_app.ui.common.warningColor

@Composable
internal fun ColumnScope.EarningsCardContent(
    balance: Int,
    threshold: Int,
    onWithdraw: () -> Unit,
    summary: InviteSummary,
    colors: ColorScheme,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)) {
        Text(text = "收益概览", style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(12.dp))
        // Each StatItem has weight(1f), so the four share the width left after the unweighted
        // dividers in equal quarters.
        Row(modifier = Modifier.fillMaxWidth()) {
            StatItem(label = "待到账", value = "¥${formatAmount(summary.pending)}",
                color = colors.warningColor(), modifier = Modifier.weight(1f))
            Divider()
            StatItem(label = "可提现", value = "¥${formatAmount(summary.available)}",
                color = colors.successColor(), modifier = Modifier.weight(1f))
            Divider()
            // 冻结中：暗色背景用浅蓝，亮色背景用深蓝
            StatItem(
                label = "冻结中",
                value = "¥${formatAmount(summary.frozen)}",
                color = if (colors.surface.luminance() < 0.5f) Color(0xFF64B5F6) else Color(0xFF1565C0),
                modifier = Modifier.weight(1f),
            )
            Divider()
            StatItem(label = "已提现", value = "¥${formatAmount(summary.withdrawn)}", color = colors.outline, modifier = Modifier.weight(1f))
        }
        Spacer(Modifier.height(16.dp))
        // No enabled state is passed here, so the button stays tappable. With balance 30 and
        // threshold 50, a tap does nothing. With balance 50, the check uses >=, so the equal value
        // passes and onWithdraw runs.
        AppButton(
            // 未达到提现门槛时点击不触发提现
            onClick = { if (balance >= threshold) onWithdraw() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Icon(Icons.Default.AccountBalanceWallet, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            // The label uses the same comparison as onClick, so the text and the tap behaviour
            // always agree. threshold is printed raw, without formatAmount.
            Text(
                text = if (balance >= threshold) "申请提现（满 ¥$threshold）" else "满 ¥$threshold 可提现",
            )
        }
    }
}
