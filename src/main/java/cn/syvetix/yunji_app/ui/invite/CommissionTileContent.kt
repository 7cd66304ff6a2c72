/*
 * Renders one commission record as a single full-width row inside a column, with a leading icon, a
 * title and amount line, and a line holding the plan and status. The isReward flag chooses both
 * the icon and where the title comes from, so reward entries and invite-commission entries share
 * one layout. All tints come from the passed colors, so the caller's theme decides them. Because
 * it is a ColumnScope extension, it can only be called from inside a Column.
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
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Paid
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

import cn.syvetix.yunji_app.data.model.CommissionRecord
import cn.syvetix.yunji_app.ui.common.successColor
import cn.syvetix.yunji_app.ui.common.warningColor

@Composable
internal fun ColumnScope.CommissionTileContent(
    isReward: Boolean,
    colors: ColorScheme,
    record: CommissionRecord,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative; with a null contentDescription, accessibility services skip it
        // and rely on the text beside it.
        Icon(
            imageVector = if (isReward) Icons.Default.CardGiftcard else Icons.Default.Paid,
            contentDescription = null,
            tint = colors.primary,
            modifier = Modifier.size(24.dp),
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives this column whatever width is left after the 24dp icon and the 12dp
        // spacer, so long text cannot push the row wider than the screen.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // For rewards, an empty desc falls back to a fixed registration-reward label; for
                // commissions, invitee is shown as is, even when it is empty. With weight, one
                // line and an ellipsis, a long title is cut off rather than squeezing out the
                // amount.
                Text(
                    text = if (isReward) record.desc.ifEmpty { "新用户注册奖励" } else record.invitee,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // This Text has no weight, so Row measures it first at its natural width, and the
                // amount is never truncated.
                Text(
                    text = "¥${formatAmount(record.amount)}",
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Spacer(Modifier.height(2.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The plan label and its trailing spacer appear only for a non-empty plan, so a
                // record without a plan has no leading gap. A plan key missing from planLabels is
                // shown as its raw code.
                if (record.plan.isNotEmpty()) {
                    Text(
                        text = planLabels[record.plan] ?: record.plan,
                        color = colors.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Spacer(Modifier.width(8.dp))
                }
                // The three known statuses each get a fixed label and colour. Any other value is
                // shown verbatim in onSurface, so "refunded" would appear literally. A new status
                // must be added to both when blocks.
                Text(
                    text = when (record.status) {
                        "pending" -> "待到账"
                        "settled" -> "已到账"
                        "cancelled" -> "已取消"
                        else -> record.status
                    },
                    color = when (record.status) {
                        "pending" -> colors.warningColor()
                        "settled" -> colors.successColor()
                        "cancelled" -> colors.outline
                        else -> colors.onSurface
                    },
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
