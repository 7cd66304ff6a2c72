/*
 * Returns a ColumnScope content lambda that draws one ledger entry as a padded row. On the left, a
 * weighted column stacks the caller-supplied title, the optional description, a fee line for
 * exchange applications and the creation time. On the right is the signed amount, coloured by its
 * sign.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.data.model.LedgerRow
import cn.syvetix.yunji_app.ui.common.successColor

internal fun LedgerRowItemContent(
    row: LedgerRow,
    title: String,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the amount text does not take.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.SemiBold)
            row.desc?.let { line ->
                Text(line, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            // A null fee counts as 0, so the fee line appears only for "exchange_apply" rows whose
            // fee is positive.
            if (row.type == "exchange_apply" && (row.fee ?: 0) > 0) {
                Text(
                    "含手续费 ${row.fee} 云币",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
            Text(row.createdAt, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
        }
        // Zero counts as non-negative. So 0 renders "+0" in the success colour, 5 renders "+5",
        // and -5 renders "-5" in the error colour, with the minus sign coming from the number
        // itself.
        val prefix = if (row.amount >= 0) "+" else ""
        Text(
            text = "$prefix${row.amount}",
            color = if (row.amount >= 0) {
                MaterialTheme.colorScheme.successColor()
            } else {
                MaterialTheme.colorScheme.error
            },
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
        )
    }
}
