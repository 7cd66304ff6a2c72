/*
 * Renders the goods description under a bold heading inside the caller's column, and shows a
 * placeholder text when the seller left the description blank.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.data.model.MallGoodsItem

@Composable
internal fun ColumnScope.GoodsDescriptionSection(goods: MallGoodsItem) {
    Text(
        text = "商品描述",
        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
    )
    Spacer(Modifier.height(8.dp))
    // ifBlank also treats whitespace-only text as empty, so a desc of "  " shows the placeholder;
    // the color below uses the same isBlank test, so the placeholder always gets the muted color.
    val desc = goods.desc.ifBlank { "卖家没有填写描述。" }
    Text(
        text = desc,
        style = MaterialTheme.typography.bodyMedium.copy(lineHeight = 24.sp),
        color = if (goods.desc.isBlank()) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
    )
}
