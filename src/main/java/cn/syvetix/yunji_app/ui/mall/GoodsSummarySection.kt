/*
 * Lays out the title, coin price and sales count of a goods item inside the caller's column. A
 * blank title falls back to a placeholder. The price sits in a tinted pill with an icon. A status
 * pill follows the sales count only when the caller passes showStatus. Colors come from the
 * current MaterialTheme, except the fixed grey used for any item that is not on sale.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.common.successColor

@Composable
internal fun ColumnScope.GoodsSummarySection(goods: MallGoodsItem, showStatus: Boolean) {
    // A blank or whitespace-only title shows the placeholder; a long title is cut at two lines
    // with an ellipsis.
    Text(
        goods.title.ifBlank { "未命名文档" },
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
    )
    Spacer(Modifier.height(12.dp))
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping before background makes the 12% primary tint follow the rounded corners, and
        // padding comes last so it widens the tinted area around the icon and text.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
                .padding(horizontal = 12.dp, vertical = 7.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // contentDescription is null, so the icon is decorative and accessibility services
                // read only the coin text next to it.
                Icon(
                    imageVector = Icons.Filled.AutoAwesome,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(16.dp),
                )
                Spacer(Modifier.width(5.dp))
                Text(
                    text = "${goods.coins} 云币",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        Text(
            text = "已售 ${goods.sales}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
        )
        if (showStatus) {
            // Only the exact string "on" counts as on sale; any other value, such as "ON" or an
            // empty string, gets the grey color and the off-shelf label.
            val onSale = goods.status == "on"
            val statusColor = if (onSale) MaterialTheme.colorScheme.successColor() else Color(0xFF757575)
            // The pill background uses the status color at 14% alpha, while the label text uses
            // the full color, so both states keep the same look.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(statusColor.copy(alpha = 0.14f))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
            ) {
                Text(
                    text = if (onSale) "在售中" else "已下架",
                    color = statusColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
