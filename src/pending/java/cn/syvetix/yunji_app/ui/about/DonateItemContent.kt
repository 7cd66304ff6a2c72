/*
 * Shows the current message centred, with a retry button beneath it, as a lazy list item. The
 * retry handler is a DonateClickAction built from the same loading, message and donor states this
 * class holds, and it is remembered per coroutine scope. The item reads message.value directly, so
 * it assumes a message has been set before it is composed.
 */
package cn.syvetix.yunji_app.ui.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.ui.common.AppButton
import kotlinx.coroutines.CoroutineScope

private class DonateItemContent(
    private val scope: CoroutineScope,
    private val message: MutableState<String?>,
    private val loading: MutableState<Boolean>,
    private val donors: MutableState<List<Donor>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // This throws if message is null, so the item should only be emitted while a message is
        // present.
        val msg = message.value!!
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = msg,
                style = MaterialTheme.typography.bodyMedium,
                fontSize = 13.sp,
            )
            Spacer(Modifier.height(8.dp))
            // The retry action is kept across recompositions while the coroutine scope is unchanged
            val onRetry = remember(this@DonateItemContent.scope) {
                DonateClickAction(
                    scope = this@DonateItemContent.scope,
                    loading = loading,
                    message = message,
                    donors = donors,
                )
            }
            AppButton(
                onClick = onRetry,
                content = `ComposableSingletons$AboutScreensKt`.retryTextButton,
            )
        }
    }
}
