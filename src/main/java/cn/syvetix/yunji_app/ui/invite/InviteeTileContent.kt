/*
 * Draws one invitee as a row with a person icon, a weighted text column holding the name and a
 * plan/status line, and a commission amount that appears only when it is positive. The plan line
 * is built here from InviteeItem fields, with plan codes mapped through planLabels.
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
import androidx.compose.material.icons.filled.Person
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
import cn.syvetix.yunji_app.data.model.InviteeItem

/** A single invitee row/tile showing name, plan/status description and commission amount. */
@Composable
internal fun ColumnScope.InviteeTileContent(
    colorScheme: ColorScheme,
    invitee: InviteeItem,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Default.Person,
            contentDescription = null,
            tint = colorScheme.primary,
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1f gives this column all the width left after the icon and the amount. A long
        // name is cut to one line with an ellipsis instead of pushing the amount off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                invitee.name,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(2.dp))
            // An empty plan shows the status alone. Otherwise the plan's label, or the raw plan
            // string when planLabels has no entry, is joined to the status by a separator. For
            // example, plan "p9" with no label and status "paid" gives "p9", then the separator,
            // then "paid".
            val planText = if (invitee.plan.isEmpty()) invitee.status else {
                (planLabels[invitee.plan] ?: invitee.plan) + " \u00b7 " + invitee.status
            }
            Text(planText, style = MaterialTheme.typography.bodySmall, color = colorScheme.onSurfaceVariant)
        }
        // Zero, negative and NaN commissions fail this test, so no amount is drawn.
        if (invitee.commission > 0.0) {
            Text(
                "\u00a5${formatAmount(invitee.commission)}",
                color = colorScheme.primary,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
