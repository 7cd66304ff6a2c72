/*
 * Supplies the retry label as row-scoped content, for a button's content slot.
 */
package cn.syvetix.yunji_app.ui.groups

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.retryButtonLambda() {
    Text("重试")
}
