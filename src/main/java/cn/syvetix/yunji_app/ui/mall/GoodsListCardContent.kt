/*
 * Renders the body of a horizontal goods row from one MallGoodsItem: a 72dp square cover thumbnail
 * on the left and a text column filling the remaining width. The thumbnail follows the same rule
 * as the grid card: the first images entry is resolved through Endpoints.buildProductImageUrl with
 * the item id, or a document icon is shown when that entry is absent or blank. Here the title is
 * capped at one line, and the owned marker is a plain text label appended to the price row rather
 * than an overlay on the image. Colors come from the passed ColorScheme and text styles from
 * MaterialTheme.typography.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.data.remote.Endpoints
import coil.compose.AsyncImage

/** Card content shown by GoodsListCard. */
@Composable
internal fun ColumnScope.GoodsListCardContent(
    colors: ColorScheme,
    goodsItem: MallGoodsItem,
    owned: Boolean,
) {
    // The row fills the card width inside 12dp padding. Its children are vertically centered, so
    // the fixed thumbnail lines up with a text column whose height changes with whether a
    // description is shown.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 72dp square keeps every row's thumbnail the same size. Clip precedes
        // background, so both the fill and the cropped image get 12dp rounded corners.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colors.primary.copy(alpha = 0.06f)),
            contentAlignment = Alignment.Center,
        ) {
            // For an empty image list, firstOrNull yields null and the icon branch below is taken.
            val coverImageUrl = goodsItem.images.firstOrNull()
            // A null or whitespace-only first entry skips the URL build and shows the placeholder.
            if (!coverImageUrl.isNullOrBlank()) {
                // 封面图片地址由 Endpoints 拼接
                AsyncImage(
                    model = Endpoints.buildProductImageUrl(goodsItem.id, coverImageUrl),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The placeholder here is 30dp, against 32dp in the grid cover.
                Icon(
                    imageVector = Icons.Outlined.Description,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = colors.primary.copy(alpha = 0.5f),
                )
            }
        }

        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives this column whatever width remains after the 72dp thumbnail and the
        // 12dp spacer. Long text is therefore ellipsized within that space instead of taking the
        // thumbnail's room.
        Column(Modifier.weight(1f)) {
            val title = goodsItem.title
            // A blank title falls back to a fixed placeholder, and maxLines = 1 truncates longer
            // titles to a single ellipsized line.
            val displayTitle = title.ifBlank { "未命名文档" }
            Text(
                displayTitle,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
            val desc = goodsItem.desc
            // The 3dp spacer sits inside the check, so rows without a description keep the title
            // directly above the price row.
            if (desc.isNotBlank()) {
                Spacer(modifier = Modifier.height(3.dp))
                Text(
                    desc,
                    color = colors.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // A single Row holds, in order, the icon, the coin amount, the unit label, the sales
            // count and, when owned, the owned label. This row does not wrap.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    Icons.Filled.AutoAwesome,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = colors.primary,
                )
                Spacer(modifier = Modifier.width(3.dp))
                // The coin amount uses titleSmall here, against titleMedium in the grid card, and
                // is printed unformatted through toString.
                Text(
                    goodsItem.coins.toString(),
                    color = colors.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                )
                Spacer(modifier = Modifier.width(2.dp))
                Text("云币", color = colors.primary, style = MaterialTheme.typography.labelSmall)
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    "已售 ${goodsItem.sales}",
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
                // The 8dp spacer is emitted only with the owned label, so unowned rows end at the
                // sales text with no trailing gap.
                if (owned) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("已拥有", color = colors.primary, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}
