/*
 * Emits one ledger row of a lazy list, chosen by index, followed by an 8dp spacer that separates
 * it from the next row.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.syvetix.yunji_app.data.model.LedgerRow

private class LedgerItemsContent(

    private val rows: List<LedgerRow>
) {

    @Composable
    fun LazyItemScope.Item(index: Int) {
        // index must lie within rows, or the lookup throws.
        val row = rows[index]
        LedgerRowItem(row = row)
        Spacer(modifier = Modifier.height(8.dp))
    }
}
