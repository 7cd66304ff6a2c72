/*
 * Draws the seller card for the mine tab. A header row shows an icon, a title and the publish
 * counts from uiState. A faint divider follows, then two menu rows that pass taps to the callbacks
 * the caller supplies. The card keeps no state of its own and rereads the counts from uiState each
 * time it recomposes. Because it is declared on ColumnScope, it can only be called inside a
 * Column.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.Redeem
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 「我的」选项卡卡片内容：卖家中心上架统计、兑换码、交易记录入口。
 */
@Composable
internal fun ColumnScope.MallMineTabCardContent(
    colorScheme: ColorScheme,
    onRedeemClick: () -> Unit,
    onRecordClick: () -> Unit,
    uiState: MyGoodsViewModel.UiState,
) {
    Column(Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The null contentDescription makes accessibility services skip the icon, so the title
            // text beside it carries the meaning.
            Icon(
                Icons.Outlined.Inventory2,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = colorScheme.primary,
            )
            Spacer(Modifier.width(10.dp))
            Column {
                Text("卖家中心", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                // Both counts are inserted as they are, with no clamping; for example, publishUsed
                // 3 and publishLimit 10 render as "已上架 3 / 上限 10".
                Text(
                    "已上架 ${uiState.data.publishUsed} / 上限 ${uiState.data.publishLimit} · 点右下角按钮上架",
                    style = MaterialTheme.typography.bodySmall,
                    color = colorScheme.onSurfaceVariant,
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // Setting alpha to 0.12 on onSurfaceVariant keeps the divider faint against the card
        // surface.
        Divider(color = colorScheme.onSurfaceVariant.copy(alpha = 0.12f))

        // onRedeemClick is passed through unchanged, so whatever it does runs directly on tap.
        MallMenuRow(
            icon = Icons.Outlined.Redeem,
            title = "兑换码",
            subtitle = "用兑换码兑换文档",
            onClick = onRedeemClick
        )
        MallMenuRow(
            icon = Icons.Outlined.ReceiptLong,
            title = "我的交易记录",
            subtitle = "买入 / 卖出明细",
            onClick = onRecordClick
        )
    }
}
