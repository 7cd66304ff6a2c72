/*
 * RowScope content showing 兑换 (redeem) at 16 sp and bold; both values override the ambient text
 * style's size and weight.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsMallScreenKt8 {
    val content: @Composable RowScope.() -> Unit = {
        Text(text = "兑换", fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
