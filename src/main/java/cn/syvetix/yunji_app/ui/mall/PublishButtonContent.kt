/*
 * Shows the publish button's label from one shared Boolean: while it is false, a 16sp label; while
 * it is true, a small spinner, an 8dp gap and a progress label. The row recomposes whenever that
 * state changes.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 提交按钮里展示：loading 状态时旋转指示器 + "上架中"，正常态显示"上架商品"。
internal class PublishButtonContent(
    private val publishingState: MutableState<Boolean>,
) {
    /**
     * It extends RowScope, so it must be invoked inside a row-scoped slot such as a button's
     * content, where the children sit side by side.
     */
    @Composable
    operator fun RowScope.invoke() {
        if (!publishingState.value) {
            Text("上架商品", fontSize = 16.sp)
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 2.dp,
                color = MaterialTheme.colorScheme.onPrimary,
            )
            Spacer(Modifier.width(8.dp))
            Text("上架中")
        }
    }
}
