/*
 * Renders the body of a vertical goods card from one MallGoodsItem: a fixed-height cover area on
 * top, with the title, an optional description, the coin price and the sales count stacked below
 * it. The cover shows the first entry of images, resolved through Endpoints.buildProductImageUrl
 * together with the item id, or a document icon when that entry is missing or blank. When owned is
 * true, a pill label is drawn over the cover's top-left corner. Colors come from the passed
 * ColorScheme, while text styles are read from MaterialTheme.typography.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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

/** Card content shown by GoodsGridCard. */
@Composable
internal fun ColumnScope.GoodsGridCardContent(
    colors: ColorScheme,
    goodsItem: MallGoodsItem,
    owned: Boolean,
) {
    Column {
        // The cover spans the card width at 118dp high. Clip comes before background, so both the
        // faint primary fill and any image inside are cut to the 12dp rounded corners. The outer
        // 10dp padding insets the cover from the card edge.
        Box(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth()
                .height(118.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colors.primary.copy(alpha = 0.06f)),
            contentAlignment = Alignment.Center,
        ) {
            // firstOrNull returns null for an empty image list, so an item with no images falls
            // through to the placeholder icon instead of throwing.
            val coverImageUrl = goodsItem.images.firstOrNull()
            // isNullOrBlank catches both a null result and a whitespace-only first entry, so
            // neither case builds an image URL.
            if (!coverImageUrl.isNullOrBlank()) {
                // 封面图片地址由 Endpoints 拼接
                AsyncImage(
                    model = Endpoints.buildProductImageUrl(goodsItem.id, coverImageUrl),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The placeholder is a 32dp document icon in half-alpha primary, centered by the
                // Box's contentAlignment.
                Icon(
                    imageVector = Icons.Outlined.Description,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = colors.primary.copy(alpha = 0.5f),
                )
            }

            // The badge is declared after the image, so it draws on top of it. align(TopStart)
            // overrides the Box's centered alignment for this child only.
            if (owned) {
                // The padding before clip leaves a 6dp gap from the cover corner. The padding
                // after background sits inside the tinted circle shape and so becomes the pill's
                // inner spacing.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(6.dp)
                        .clip(CircleShape)
                        .background(colors.surface.copy(alpha = 0.92f))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text("已拥有", color = colors.primary, style = MaterialTheme.typography.labelSmall)
                }
            }
        }

        // There is no top padding because the cover's own 10dp padding already separates it from
        // this text block.
        Column(modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
            val title = goodsItem.title
            // ifBlank substitutes a fixed placeholder title when title is empty or
            // whitespace-only, so the first text line is never empty. Long titles are cut to two
            // lines with an ellipsis.
            val displayTitle = title.ifBlank { "未命名文档" }
            Text(
                displayTitle,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge,
            )
            val desc = goodsItem.desc
            // The description and its 4dp spacer are emitted together only for non-blank text, so
            // a missing description leaves no extra gap.
            if (desc.isNotBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    desc,
                    color = colors.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The price row holds a 14dp icon, the coin amount and a unit label, all tinted
            // primary and vertically centered on one line.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    Icons.Filled.AutoAwesome,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = colors.primary,
                )
                Spacer(modifier = Modifier.width(3.dp))
                // coins is printed through toString with no grouping or formatting, so 1200 shows
                // as "1200".
                Text(
                    goodsItem.coins.toString(),
                    color = colors.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.width(2.dp))
                Text("云币", color = colors.primary, style = MaterialTheme.typography.labelSmall)
            }
            Spacer(modifier = Modifier.height(2.dp))
            // The sales count is interpolated after a fixed label in muted onSurfaceVariant, under
            // a 2dp gap below the price row.
            Text(
                "已售 ${goodsItem.sales}",
                color = colors.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
