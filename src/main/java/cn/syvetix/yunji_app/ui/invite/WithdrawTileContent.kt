/*
 * Renders one withdrawal record in a padded column: a header row with a status icon, the formatted
 * amount and a status badge, then the apply time, the payment time when paid, and a chip with the
 * receiving account. The caller's paid and pending flags choose the icon, the colors and the badge
 * text. The record supplies only the amount, the times and the account.
 */
package cn.syvetix.yunji_app.ui.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.data.model.WithdrawRecord
import cn.syvetix.yunji_app.ui.common.successColor

/** 提现记录卡片内容 */
@Composable
internal fun ColumnScope.WithdrawTileContent(
    record: WithdrawRecord,
    colors: ColorScheme,
    paid: Boolean,
    pending: Boolean
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(14.dp)) {
        // 头部：图标 + 金额 + 状态徽章
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon checks paid before pending: paid gives a check in the success color,
            // pending an hourglass in primary, and neither gives an info icon in outline. With a
            // null content description the icon is treated as decorative.
            Icon(
                if (paid) Icons.Default.CheckCircle
                else if (pending) Icons.Default.HourglassTop
                else Icons.Default.Info,
                null,
                Modifier.size(20.dp),
                tint = if (paid) colors.successColor()
                else if (pending) colors.primary
                else colors.outline
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) lets the amount take the leftover width, which pushes the badge to the
            // right end of the row.
            Text(
                "¥${formatAmount(record.amount)}",
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // Clipping first rounds the badge, so the rectangular background is drawn inside the
            // 20dp corners; padding after the background keeps the text inside the tinted area.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        when {
                            // Only pending gets the primary tint; a record that is paid or neither
                            // uses the success tint at 12% alpha.
                            pending -> colors.primary.copy(alpha = 0.12f)
                            else -> colors.successColor().copy(alpha = 0.12f)
                        },
                        RectangleShape
                    )
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                Text(
                    when {
                        pending -> "冻结中·待审核"
                        paid -> "已打款"
                        else -> "已处理"
                    },
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (pending) colors.primary
                    else colors.successColor()
                )
            }
        }
        // An empty applyAt prints a dash instead of a blank time.
        Spacer(Modifier.height(10.dp))
        // 时间信息
        Text(
            "申请时间：${record.applyAt.ifEmpty { "—" }}",
            fontSize = 13.sp,
            color = colors.onSurfaceVariant
        )
        if (paid) {
            // The payment time line needs both paid and a non-empty handleAt; otherwise its spacer
            // is skipped too.
            if (record.handleAt.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    "打款时间：${record.handleAt}",
                    fontSize = 13.sp,
                    color = colors.onSurfaceVariant
                )
            }
        }
        // 收款账号芯片
        if (record.alipay.isNotEmpty()) {
            // An empty alipay hides the whole account chip along with this spacer.
            Spacer(Modifier.height(6.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        colors.surfaceContainerHighest.copy(alpha = 0.6f),
                        RectangleShape
                    )
                    .padding(horizontal = 10.dp, vertical = 8.dp)
            ) {
                Text(
                    "收款账号：${record.alipay}",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = colors.onSurface
                )
            }
        }
    }
}
