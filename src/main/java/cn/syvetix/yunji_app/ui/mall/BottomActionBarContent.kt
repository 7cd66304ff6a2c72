/*
 * Lays out the goods detail bottom bar as one of three button sets chosen by the caller's flags:
 * owner shelf and delete buttons, a view-document button, or a buy button showing the price. Each
 * button gets an equal share of the width through weight. The isOffShelf, isDeletable and isBuying
 * flags swap button labels for spinners and disable buttons. The composable keeps no state, and
 * every action goes to a caller-supplied callback.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton

@Composable
internal fun BottomActionBarContent(
    isOwner: Boolean,
    isOffShelf: Boolean,
    isDeletable: Boolean,
    onToggleShelf: () -> Unit,
    onDelete: () -> Unit,
    showBuyBar: Boolean,
    onPurchase: (MallGoodsItem, Boolean, Boolean) -> Unit,
    item: MallGoodsItem,
    isBuying: Boolean,
    onBuy: () -> Unit,
    isPurchasable: Boolean,
    cloudPrice: Int,
) {
    // safeDrawingPadding keeps the buttons clear of system bars and cutouts before the 16/10 dp
    // padding is added.
    Row(
        modifier = Modifier.fillMaxWidth().safeDrawingPadding().padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Ownership is checked first, so an owner gets the shelf and delete buttons even when
        // showBuyBar is true.
        if (isOwner) {
            // Both owner buttons are disabled while either isOffShelf or isDeletable is true, so
            // neither can be pressed while the other shows its spinner.
            OutlinedAppButton(
                onClick = onToggleShelf, enabled = !isOffShelf && !isDeletable, modifier = Modifier.weight(1f),
            ) {
                if (isOffShelf) {
                    CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    // isPurchasable picks the label: true shows 下架, false shows 重新上架.
                    Text(if (isPurchasable) "下架" else "重新上架")
                }
            }
            OutlinedAppButton(
                onClick = onDelete,
                enabled = !isOffShelf && !isDeletable,
                colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
                modifier = Modifier.weight(1f),
            ) {
                if (isDeletable) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = MaterialTheme.colorScheme.error, strokeWidth = 2.dp)
                } else {
                    Text("删除")
                }
            }
        } else if (showBuyBar) {
            // Passes the item with both Boolean arguments false; what those flags mean is up to
            // onPurchase.
            AppButton(
                onClick = { onPurchase(item, false, false) },
                modifier = Modifier.weight(1f),
            ) {
                Text("查看文档")
            }
        } else {
            // Disabled while isBuying, so onBuy cannot fire again until the caller clears the
            // flag.
            AppButton(
                onClick = onBuy, enabled = !isBuying, modifier = Modifier.weight(1f),
            ) {
                if (isBuying) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = MaterialTheme.colorScheme.primary, strokeWidth = 2.dp)
                    Spacer(Modifier.width(8.dp))
                    Text("购买中")
                } else {
                    // cloudPrice is printed as given; for example, 30 gives 立即购买 · 30 云币.
                    Text("立即购买 · $cloudPrice 云币")
                }
            }
        }
    }
}
