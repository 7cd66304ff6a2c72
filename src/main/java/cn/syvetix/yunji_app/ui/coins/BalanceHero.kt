/*
 * Draws the coin balance as a large gold number on a rounded card tinted with the same gold.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The coins' gold. */
@Composable
fun gold(): Color = Color(0xFFD4A017)

/** The balance, large, on a gold-tinted card. */
@Composable
fun BalanceHero(balance: Int) {
    // The card background is the gold at 0.14 alpha, while the number uses the full gold.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = gold().copy(alpha = 0.14f)),
    ) {
        Column(Modifier.padding(20.dp)) {
            Text("云币余额", color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The balance prints as a plain integer with no digit grouping, so 12345 shows as
            // 12345.
            Text("$balance", color = gold(), fontSize = 36.sp, fontWeight = FontWeight.Bold)
        }
    }
}
