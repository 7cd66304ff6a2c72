/*
 * Lays out the publish form as three outlined text fields (title, description, price) and a yuan
 * estimate line under them. Each field reads its value from a MutableState owned by the caller and
 * writes every keystroke back into that same state, so the caller holds the form data and this
 * class only shows and edits it. The estimate is computed from coinAmount, not from the typed
 * price text.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 表单：三个输入框 + 云币换算提示行。
internal class PublishFormFields(
    private val coinAmount: Int?,
    private val titleState: MutableState<String>,
    private val priceState: MutableState<String>,
    private val descriptionState: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // Each onValueChange lambda is wrapped in remember without keys, so one instance is reused
        // across recompositions and stays bound to the state object seen on first composition.
        OutlinedTextField(
            value = titleState.value,
            onValueChange = remember { { value: String -> titleState.value = value } },
            modifier = Modifier.fillMaxWidth(),
            label = ComposableSingletonsPublishScreenKt1.content,
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = outlinedTextFieldColors(),
        )

        Spacer(Modifier.height(12.dp))

        // Multi-line and at least 110dp tall: the description.
        OutlinedTextField(
            value = descriptionState.value,
            onValueChange = remember { { value: String -> descriptionState.value = value } },
            modifier = Modifier.fillMaxWidth().heightIn(min = 110.dp),
            label = ComposableSingletonsPublishScreenKt2.content,
            singleLine = false,
            shape = RoundedCornerShape(14.dp),
            colors = outlinedTextFieldColors(),
        )

        Spacer(Modifier.height(12.dp))

        // The price, with the number keyboard and the coin suffix.
        OutlinedTextField(
            value = priceState.value,
            onValueChange = remember { { value: String -> priceState.value = value } },
            modifier = Modifier.fillMaxWidth(),
            label = ComposableSingletonsPublishScreenKt3.content,
            trailingIcon = { Text("云币", fontSize = 14.sp, modifier = Modifier.padding(end = 12.dp)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = outlinedTextFieldColors(),
        )

        Spacer(Modifier.height(6.dp))
        // For 25 coins the whole line reads ≈ ¥2.5（10 云币 = 1 元）.
        Text(
            text = buildString {
                append("≈ ¥")
                // A null coinAmount counts as 0 and gives 0.0; otherwise coins times 0.1 is shown
                // to one decimal, e.g. 123 coins gives 12.3.
                append(String.format("%.1f", (coinAmount ?: 0) * 0.1))
                append("（10 云币 = 1 元）")
            },
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
