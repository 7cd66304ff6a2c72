/*
 * Renders the body of the redeem panel into a column the caller provides: a title, a single-line
 * code field and a full-width redeem button. The caller owns the code state, so the typed text
 * outlives recomposition and can be read or cleared outside this class. Each keystroke writes
 * straight into that state. Pressing the button passes onRedeem, code and 1 to RedeemCodeAction.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lambdas.RedeemCodeAction
import cn.syvetix.yunji_app.ui.common.AppButton

/** 兑换文档弹出面板内容（输入 + 兑换按钮）。 */
class RedeemDialogContent(
    private val onRedeem: (String) -> Unit,
    private val code: MutableState<String>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The caller's ColumnScope becomes the receiver, so these children go into that column in
        // the order written.
        scope.apply {
            Text("兑换文档", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(12.dp))
            // Focused and unfocused fields get the same container colour, so only the outline
            // shows focus.
            OutlinedTextField(
                value = code.value,
                onValueChange = { code.value = it },
                placeholder = { Text("兑换码 / 分享码") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                ),
            )
            Spacer(Modifier.height(16.dp))
            // A blank code is refused with a toast; onRedeem gets the text as typed.
            AppButton(
                onClick = { RedeemCodeAction(onRedeem, code, 1).invoke() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
            ) { Text("兑 换") }
            Spacer(Modifier.height(8.dp))
        }
    }
}
