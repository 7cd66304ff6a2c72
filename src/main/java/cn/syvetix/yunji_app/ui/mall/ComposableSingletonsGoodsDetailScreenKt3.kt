/*
 * Builds the column body for deliverySection: a bold titleMedium heading, 交付与售后 (delivery and
 * after-sales), then two IconLabel rows, each after a 10 dp spacer. The first row says a purchase
 * is copied into the user's documents for immediate editing; the second says virtual goods have no
 * seven-day no-reason refund and that seriously mismatched content can be appealed for platform
 * review.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The ColumnScope receiver means this content can only be called where a ColumnScope is in scope,
 * which stacks the spacers and rows vertically.
 */
internal object ComposableSingletonsGoodsDetailScreenKt3 {
    // Body of the delivery / after-sales DetailSectionCard
    val content: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "交付与售后",
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(10.dp))
        IconLabel(
            icon = Icons.Filled.DownloadDone,
            text = "购买后自动转存到你的云记文档，即刻可编辑使用。"
        )
        Spacer(modifier = Modifier.height(10.dp))
        IconLabel(
            icon = Icons.Filled.Gavel,
            text = "虚拟商品不支持七天无理由退款。若内容与描述严重不符，可提交工单申诉，平台核实后协助处理。"
        )
    }
}
