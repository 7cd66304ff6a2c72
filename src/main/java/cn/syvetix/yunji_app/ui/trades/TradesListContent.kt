/*
 * Emits one keyed row per trade, then a single footer item that receives the whole list, so the
 * footer shows even when the list is empty.
 */
package cn.syvetix.yunji_app.ui.trades

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.data.model.TradeItem

// 每条交易一行（带 key），列表末尾再追加一个尾部项
fun LazyListScope.TradesListContent(
    items: List<TradeItem>,
    key: (TradeItem) -> Any,
    itemContent: @Composable (TradeItem) -> Unit,
    footer: @Composable (List<TradeItem>) -> Unit
) {
    // Keys must be unique per trade, because Compose lazy lists reject duplicate keys.
    items(items, key = key) { item -> itemContent(item) }
    item { footer(items) }
}
