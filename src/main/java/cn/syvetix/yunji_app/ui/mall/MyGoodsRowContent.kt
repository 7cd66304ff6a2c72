/*
 * Stacks the shared goods list card above a right-aligned row of seller actions. Each button calls
 * only the callback it was given, and isOnSale changes only the middle button's label.
 */
package cn.syvetix.yunji_app.ui.mall

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.common.TextAppButton

/** A seller's goods row: the list card's content, then 编辑, 下架 (上架 when off sale) and 删除. */
@Composable
internal fun MyGoodsRowContent(
    scheme: ColorScheme,
    item: MallGoodsItem,
    context: Context,
    isOnSale: Boolean,
    onEdit: () -> Unit,
    onToggle: () -> Unit,
    onDelete: () -> Unit,
) = Column {
    // owned is always false here, so a seller's own row never shows the bought mark.
    GoodsListCardContent(colors = scheme, goodsItem = item, owned = false)
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
        TextAppButton(onClick = onEdit) { Text("编辑") }
        TextAppButton(onClick = onToggle) { Text(if (isOnSale) "下架" else "上架") }
        // Delete uses a plain TextButton in the error colour so it stands apart from the other two
        // actions.
        TextButton(onClick = onDelete, colors = ButtonDefaults.textButtonColors(contentColor = scheme.error)) { Text("删除") }
    }
}
