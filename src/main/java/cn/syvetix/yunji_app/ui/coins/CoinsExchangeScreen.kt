/*
 * Shows a form for exchanging coins for an Alipay payout: the user types a coin count and an
 * account, and the button sends both to the view model's exchange call. Entering composition
 * triggers one load of the model, keyed on Unit, so recompositions do not reload it. A submitting
 * flag disables the button until the request ends. On success the screen toasts, reloads the model
 * and calls onBack; on failure it shows the error as a toast and stays open.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun CoinsExchangeScreen(onBack: () -> Unit, model: CoinsViewModel = viewModel(factory = CoinsViewModelFactory())) {
    // The launched submit block starts on the main thread without a redispatch, so its writes to
    // the Compose state below happen there.
    val scope = rememberCoroutineScope { Dispatchers.Main.immediate }
    // These values use remember, not rememberSaveable, so the typed input and the flag reset when
    // the activity is recreated.
    var coins by remember { mutableStateOf("") }
    var alipay by remember { mutableStateOf("") }
    var submitting by remember { mutableStateOf(false) }
    // Re-read on every recomposition; it picks which minimum the hint shows, once the summary is loaded.
    LaunchedEffect(Unit) { model.load() }
    val first = model.isFirstExchange()
    Scaffold(topBar = { AppTopBar("云币兑换", onBack = onBack) }) { pad ->
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(pad).padding(horizontal = 20.dp, vertical = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Both texts imply ten coins per yuan, so 50 coins come to about ¥5, or about ¥4.75
            // after the 5% fee stated below. The minimum is shown as text only; the button passes
            // on any integer the field parses to.
            Text(if (first) "首次兑换需满 10 云币（≈¥1）" else "兑换需满 50 云币（≈¥5）", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(16.dp))
            OutlinedTextField(coins, { coins = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("兑换云币数", fontWeight = FontWeight.Bold) }, shape = RoundedCornerShape(16.dp), colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest, unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest))
            Spacer(Modifier.height(16.dp))
            OutlinedTextField(alipay, { alipay = it }, Modifier.fillMaxWidth(), singleLine = true, label = { Text("支付宝账号", fontWeight = FontWeight.Bold) }, shape = RoundedCornerShape(16.dp), colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest, unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerHighest))
            Spacer(Modifier.height(8.dp))
            Text("兑换申请提交后人工审核，通过后打款至该支付宝账号（收取 5% 手续费）。", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(24.dp))
            // Text that trims to something other than an integer, such as "" or "1.5", returns
            // without a toast and leaves submitting false. Otherwise submitting is set before
            // launch and cleared after either outcome.
            AppButton(onClick = { val c = coins.trim().toIntOrNull() ?: return@AppButton; submitting = true; scope.launch { runCatching { model.exchange(c, alipay.trim()) }.onSuccess { TopToast.show("兑换申请已提交", false); model.load(); onBack() }.onFailure { TopToast.show(it.toFriendlyMessage(), true) } ; submitting = false } }, modifier = Modifier.fillMaxWidth().height(52.dp), enabled = !submitting) { Text(if (submitting) "提交中…" else "提交兑换申请", fontWeight = FontWeight.Bold, fontSize = 16.sp) }
        }
    }
}
