/*
 * Draws the invite-earnings card row: a gift icon, a title, a summary line and a trailing chevron.
 * The summary depends on hasEarnings. When it is false, a fixed invitation prompt is shown and
 * both amounts are ignored. When it is true, the pending and withdrawable amounts are formatted
 * and joined into one line.
 */
package cn.syvetix.yunji_app.ui.profile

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
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class InviteCardContent(
    val colorScheme: ColorScheme,
    val hasEarnings: Boolean,
    val pendingAmount: Double,
    val withdrawableAmount: Double,
) {
    /**
     * The ColumnScope receiver means the card can only be invoked inside a Column, and the caller
     * supplies the surrounding container.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Filled.CardGiftcard,
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = colorScheme.primary,
            )
            Spacer(Modifier.width(14.dp))
            // The weight lets the text column take whatever space the icons leave, which keeps the
            // chevron at the right edge.
            Column(Modifier.weight(1f)) {
                Text(
                    "邀请赚钱",
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                Spacer(Modifier.height(4.dp))
                // Each amount is compared with its truncated Int value. For example, 12.0 prints
                // as "12" and 12.5 as "12.50". A value outside the Int range saturates in toInt,
                // fails the comparison and is printed with two decimals. String.format uses the
                // default locale, so the decimal separator follows the device settings.
                Text(
                    if (hasEarnings) {
                        // Whole amounts without decimals, others with two.
                        val pendingText =
                            if (pendingAmount == pendingAmount.toInt().toDouble()) pendingAmount.toInt()
                                .toString() else String.format("%.2f", pendingAmount)
                        // This follows the same rule as the pending amount: 30.0 gives "¥30" and
                        // 30.25 gives "¥30.25".
                        val withdrawText =
                            if (withdrawableAmount == withdrawableAmount.toInt()
                                    .toDouble()
                            ) withdrawableAmount.toInt()
                                .toString() else String.format("%.2f", withdrawableAmount)
                        "待到账 ¥$pendingText · 可提现 ¥$withdrawText"
                    } else {
                        "邀请好友开通会员得返佣"
                    },
                    color = colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The chevron is decorative and has no content description.
            Icon(
                Icons.Filled.ChevronRight,
                contentDescription = null,
                tint = colorScheme.outline,
            )
        }
    }
}
