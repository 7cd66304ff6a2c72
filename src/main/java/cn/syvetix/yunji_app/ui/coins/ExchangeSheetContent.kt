/*
 * Returns a ColumnScope content lambda for the exchange sheet. It shows a title and a
 * minimum-withdrawal hint chosen by isFirstWithdraw, then an amount field and an account field, a
 * fee note, and a cancel/submit row. Both fields write straight into MutableStates owned by the
 * caller. The caller also decides submitAllowed. While loading is true, both fields and both
 * buttons are disabled and the submit label becomes a spinner. Submitting passes only the filtered
 * selectedId and the account text, so the caller must read the amount from amountState itself.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton

/**
 * Plain parameters such as loading, submitAllowed and selectedId are captured when the lambda is
 * created, so changes to them appear only if this function is called again. The two MutableStates
 * are read inside the lambda, so typed text updates without that.
 */
internal fun ExchangeSheetContent(
    isFirstWithdraw: Boolean,
    loading: Boolean,
    amountState: MutableState<String>,
    accountState: MutableState<String>,
    onCancel: () -> Unit,
    submitAllowed: Boolean,
    onSubmit: (Int?, String) -> Unit,
    selectedId: Int?,
): @Composable ColumnScope.() -> Unit = {
    Text("兑换人民币", style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(12.dp))
    Text(
        text = if (isFirstWithdraw) {
            "首次提现需满 10 云币（≈¥1）"
        } else {
            "提现需满 50 云币（≈¥5）"
        },
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 13.sp,
    )
    Spacer(Modifier.height(10.dp))
    val shape = RoundedCornerShape(16.dp)
    OutlinedTextField(
        value = amountState.value,
        onValueChange = { amountState.value = it },
        modifier = Modifier.fillMaxWidth(),
        enabled = !loading,
        label = { Text("兑换云币数") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        shape = shape,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            focusedBorderColor = MaterialTheme.colorScheme.primary,
            unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
            disabledBorderColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
        ),
    )
    Spacer(Modifier.height(8.dp))
    OutlinedTextField(
        value = accountState.value,
        onValueChange = { accountState.value = it },
        modifier = Modifier.fillMaxWidth(),
        enabled = !loading,
        label = { Text("支付宝账号") },
        singleLine = true,
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            focusedBorderColor = MaterialTheme.colorScheme.primary,
            unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
            disabledBorderColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
        ),
    )
    Spacer(Modifier.height(8.dp))
    Text(
        text = "平台收取 20% 手续费（最低 1 云币），剩余折算人民币由管理员手动打款。",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
    )
    Spacer(Modifier.height(20.dp))
    Row {
        // Both buttons use weight(1f), so they split the row width equally around the 12.dp
        // spacer.
        OutlinedAppButton(
            onClick = onCancel,
            modifier = Modifier.weight(1f),
            enabled = !loading,
        ) {
            Text("取消")
        }
        Spacer(Modifier.width(12.dp))
        // takeIf turns a null, zero or negative selectedId into null. For example, selectedId 0
        // calls onSubmit(null, account) and selectedId 7 calls onSubmit(7, account). The button is
        // enabled only when submitAllowed is true and nothing is loading.
        AppButton(
            onClick = {
                onSubmit(
                    selectedId?.takeIf { it > 0 },
                    accountState.value,
                )
            },
            modifier = Modifier.weight(1f),
            enabled = submitAllowed && !loading,
        ) {
            // The button is disabled while loading, so the 18.dp spinner replaces the label
            // without allowing a second submit tap.
            if (loading) {
                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                Text("兑换")
            }
        }
    }
}
