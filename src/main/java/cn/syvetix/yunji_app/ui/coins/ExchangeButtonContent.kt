/*
 * Fills a row-scoped submit button with either a small progress spinner, a gap and an in-progress
 * label, or only the submit label.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class ExchangeButtonContent(
    private val loading: Boolean
) {

    @Composable
    fun RowScope.Content() {
        // loading is a constructor value, so switching between the two looks needs a new instance.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "提交中…")
        } else {
            Text("提交申请")
        }
    }
}
