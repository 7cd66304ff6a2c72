/*
 * Renders the body of a coin top-up sheet inside a caller's column: a title and rate note, an
 * amount text field, four quick-amount chips, a coin preview, and cancel and confirm buttons. The
 * typed text lives in the caller-owned customAmount state, while the parsed amount arrives
 * separately as selectedAmount. Chips, preview and the confirm payload therefore react only once
 * the caller recomputes that value from the text. While isLoading is true, every input is disabled
 * and the confirm button shows a spinner instead of its label.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import kotlin.math.round

@Composable
private fun ColumnScope.RechargeSheetContent(
    isLoading: Boolean,
    selectedAmount: Double?,
    customAmount: MutableState<String>,
    onCancel: () -> Unit,
    canConfirm: Boolean,
    onConfirm: (Double?) -> Unit
) {
    Text("充值云币", style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(6.dp))
    Text(
        "云币用于购买文档 · 1 云币 = 0.1 元 · 单次 1~50 元（10~500 云币）",
        fontSize = 13.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
    Spacer(Modifier.height(12.dp))

    // Quick amounts are whole yuan; both the chip labels and the text written into the field come
    // straight from these integers.
    val quickAmounts = listOf(1, 10, 30, 50)
    val fieldShape = RoundedCornerShape(16.dp)
    val fieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
        disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
        focusedBorderColor = MaterialTheme.colorScheme.primary,
        unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
        disabledBorderColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
    )

    // 金额输入框，圆角 16dp
    OutlinedTextField(
        value = customAmount.value,
        onValueChange = { customAmount.value = it },
        modifier = Modifier.fillMaxWidth(),
        enabled = !isLoading,
        label = { Text("自定义金额（元）") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        shape = fieldShape,
        colors = fieldColors
    )

    Spacer(Modifier.height(10.dp))

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A chip writes its amount into the text field, not into selectedAmount, so its highlight
        // depends on the caller deriving selectedAmount from that text.
        quickAmounts.forEach { amt ->
            val selected = selectedAmount != null && round(selectedAmount * 10).toInt() == amt * 10
            // Selection compares amounts in tenths of a yuan after rounding: 9.96 gives
            // round(99.6) = 100 and matches the 10 yuan chip, while 9.9 gives 99 and matches none.
            FilterChip(
                selected = selected,
                onClick = { customAmount.value = amt.toString() },
                label = { Text("${amt}元") },
                enabled = !isLoading
            )
        }
    }
    if (selectedAmount != null) {
        Spacer(Modifier.height(6.dp))
        // Coins are the amount in tenths of a yuan, rounded and clamped to the 10 to 500 range
        // stated in the note above: 0.5 yuan gives 5 and shows 10, 60 yuan gives 600 and shows
        // 500, and 12.34 gives 123.
        val cloudPoints = round(selectedAmount * 10).toInt().coerceIn(10, 500)
        Text(
            "将获得 $cloudPoints 云币",
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.primary
        )
    }

    Spacer(Modifier.height(20.dp))

    Row {
        // Both buttons take weight 1f, so they split the row width evenly on either side of the
        // 12dp gap.
        OutlinedAppButton(
            onClick = onCancel,
            modifier = Modifier.weight(1f),
            enabled = !isLoading
        ) {
            Text("取消")
        }
        Spacer(Modifier.width(12.dp))
        // Confirm hands back the current selectedAmount, which may be null; the button is
        // clickable only when canConfirm is true and nothing is loading.
        AppButton(
            onClick = { onConfirm(selectedAmount) },
            modifier = Modifier.weight(1f),
            enabled = !isLoading && canConfirm
        ) {
            if (isLoading) {
                // During loading, a small white spinner takes the label's place inside the button.
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
                Text("确认充值")
            }
        }
    }
}
