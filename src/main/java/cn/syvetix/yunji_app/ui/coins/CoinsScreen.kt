/*
 * Renders the coin wallet page: it collects the view model's UI state and asks the model to load
 * on first composition and again on each resume. It then draws one of three things: a spinner, an
 * error with a retry button, or the balance, three totals, two action buttons and the ledger list.
 * The two buttons only flip local flags that put a recharge or exchange bottom sheet into the
 * composition. Each sheet owns and validates its typed input, then hands parsed values back to the
 * screen. The screen sets the matching loading flag and launches the request in a scope tied to
 * this composable. The loading flags flow back into the sheets to disable their buttons while a
 * request runs, and LedgerRowItem maps each ledger row type to a label and color.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.data.model.LedgerRow
import kotlinx.coroutines.Dispatchers
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.AppButtonStyle
import cn.syvetix.yunji_app.ui.common.AppButtonWithContent
import cn.syvetix.yunji_app.ui.common.AppInput
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.successColor
import cn.syvetix.yunji_app.ui.common.warningColor
import kotlinx.coroutines.launch

/**
 * 云币（钱包/信息设置）：
 * - 顶部余额 Hero
 * - 三个统计小卡：累计消耗 / 累计获得 / 累计提现
 * - 主操作：充值云币 / 兑换现金
 * - 流水列表
 */
@Composable
fun CoinsScreen(
    onBack: () -> Unit,
    model: CoinsViewModel = viewModel(factory = CoinsViewModelFactory()),
    onDone: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting below STARTED, so updates emitted while the
    // page is in the background are only applied once it is visible again.
    val state by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The scope belongs to this composable, so leaving CoinsScreen cancels any recharge or
    // exchange still running. Main.immediate runs the launched body without a dispatch hop when
    // already on the main thread.
    val scope = rememberCoroutineScope { Dispatchers.Main.immediate }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Flags kept across recompositions: two decide whether each sheet is composed, two tell the
    // sheets a request is in flight. The coroutines below receive these state objects rather than
    // their values, so they can change them when they finish.
    val rechargeOpen = remember { mutableStateOf(false) }
    val exchangeOpen = remember { mutableStateOf(false) }
    val rechargeLoading = remember { mutableStateOf(false) }
    val exchangeLoading = remember { mutableStateOf(false) }

    // Keyed on Unit, this load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.load() }
    // Reloads on every ON_RESUME, for example when the user comes back from another page.
    // LifecycleRegistry also replays ON_RESUME to an observer added while already resumed, so
    // entering the screen can trigger this as well as the LaunchedEffect. Keying on the owner
    // gives a new owner a fresh observer, and onDispose removes the old one.
    DisposableEffect(lifecycleOwner) {
        val obs = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) model.load()
        }
        lifecycleOwner.lifecycle.addObserver(obs)
        onDispose { lifecycleOwner.lifecycle.removeObserver(obs) }
    }

    Scaffold(
        topBar = { AppTopBar("云币", onBack = onBack) },
    ) { padding ->
        if (state.loading && state.ledger.isEmpty()) {
            // The full-screen spinner appears only while loading with an empty ledger; a reload
            // that already has rows keeps the list on screen.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator(color = gold()) }
        } else {
            // The Scaffold padding is applied first so the top bar inset is kept, then the page's
            // own 16 dp side and 8 dp vertical margins.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // A non-null error replaces the whole body, balance and ledger included, with the
                // message and a retry that calls load again.
                if (state.error != null) {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 48.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(state.error!!, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
                                Spacer(Modifier.height(8.dp))
                                AppButtonWithContent(onClick = { model.load() }) { Text("重试") }
                            }
                        }
                    }
                } else {
                    item { BalanceHero(state.summary.balance) }

                    item {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // Null totals display as "0" rather than an empty chip. weight(1f) on
                            // each chip splits the row into equal thirds after the two 12 dp gaps.
                            StatChip("累计消耗", (state.stats.consume ?: 0).toString(), Icons.Default.ShoppingBag, Modifier.weight(1f))
                            StatChip("累计获得", (state.stats.earn ?: 0).toString(), Icons.Default.MonetizationOn, Modifier.weight(1f))
                            StatChip("累计提现", (state.stats.withdrawCash ?: 0).toString(), Icons.Default.AccountBalanceWallet, Modifier.weight(1f))
                        }
                    }

                    item {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // Both buttons only open their sheets; no request starts until a sheet
                            // confirms.
                            AppButtonWithContent(
                                label = "充值云币",
                                onClick = { rechargeOpen.value = true },
                                modifier = Modifier.weight(1f),
                                style = AppButtonStyle.Secondary,
                            )
                            AppButtonWithContent(
                                label = "兑换现金",
                                onClick = { exchangeOpen.value = true },
                                modifier = Modifier.weight(1f),
                                style = AppButtonStyle.Primary,
                            )
                        }
                    }

                    item {
                        Text(
                            "云币流水",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                    // The placeholder shows only when the ledger is empty and not loading, because
                    // the loading-and-empty case already shows the spinner above.
                    if (state.ledger.isEmpty()) {
                        item {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 48.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    "暂无流水",
                                    color = MaterialTheme.colorScheme.outline,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    } else {
                        // Each ledger row becomes its own lazy item, composed only when scrolled
                        // into view.
                        items(state.ledger) { row -> LedgerRowItem(row) }
                    }
                    // Trailing space so the last ledger card is not flush with the bottom edge.
                    item { Spacer(Modifier.height(32.dp)) }
                }
            }
        }
    }

    // The sheet is composed only while the flag is true, so its remembered input starts empty
    // every time it is opened.
    if (rechargeOpen.value) {
        RechargeSheet(
            isLoading = rechargeLoading.value,
            onDismiss = { rechargeOpen.value = false },
            onConfirm = { amount ->
                rechargeLoading.value = true
                // Opens the pay page, or shows the refusal or the missing link; the sheet stays
                // open with the typed amount unless the page opened.
                scope.launch { rechargeCoroutine(model, amount, context, rechargeOpen, rechargeLoading) }
            },
        )
    }
    if (exchangeOpen.value) {
        // Read on every recomposition while the sheet is shown. It sets the sheet's minimum: 10
        // coins when true, otherwise 50.
        val firstExchange = model.isFirstExchange()
        ExchangeSheet(
            firstExchange = firstExchange,
            isLoading = exchangeLoading.value,
            onCancel = { exchangeOpen.value = false },
            onSubmit = { payCoins, account ->
                exchangeLoading.value = true
                // Shows the success toast or the server's refusal; on a refusal the sheet stays
                // open with its inputs.
                scope.launch { exchangeCoroutine(model, payCoins, account, exchangeOpen, exchangeLoading) }
            },
        )
    }
    }

/**
 * One summary tile: a gold-tinted icon, then the bold value above a small outline-colored label.
 * The caller supplies the modifier that sets its width.
 */
@Composable
private fun StatChip(
    label: String,
    value: String,
    icon: ImageVector,
    modifier: Modifier,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Column(
            Modifier.padding(vertical = 12.dp, horizontal = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(icon, null, tint = gold(), modifier = Modifier.size(18.dp))
            Spacer(Modifier.height(6.dp))
            Text(
                value,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(label, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * Takes an amount in yuan, which its own text equates one-to-one with coins. Confirm is enabled
 * only for values from 1 to 50 inclusive.
 */
@Composable
private fun RechargeSheet(
    isLoading: Boolean,
    onConfirm: (Double) -> Unit,
    onDismiss: () -> Unit,
) {
    var yuan by remember { mutableStateOf("") }
    val n = yuan.toDoubleOrNull()
    // "1" and "50.0" pass; "0.5" and "50.01" fail. "" and "." fail because they parse to null.
    val valid = n != null && n >= 1.0 && n <= 50.0

    AppBottomSheet(
        onDismiss = onDismiss,
    ) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
            Text("充值云币", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(12.dp))
            Text(
                "输入充值金额（元）=云币数字，最低 1 元，最高 50 元。",
                color = MaterialTheme.colorScheme.outline,
            )
            Spacer(Modifier.height(12.dp))
            AppInput(
                value = yuan,
                onValueChange = { v -> yuan = v.filter { it.isDigit() || it == '.' }.take(6) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
            // The coin count is truncated by toInt, so "12.9" reads "将充值 12 云币".
            if (n != null) {
                Text("将充值 ${n.toInt()} 云币", color = MaterialTheme.colorScheme.successColor(), style = MaterialTheme.typography.labelSmall)
            } else if (yuan.isNotEmpty()) {
                // This error line appears only for non-empty text that does not parse, such as
                // ".".
                Text("请输入 1 - 50 之间的数字", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelSmall)
            }
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Cancel is disabled while a request runs, so this button cannot close the sheet
                // mid-request.
                AppButtonWithContent(
                    label = "取消",
                    onClick = onDismiss,
                    enabled = !isLoading,
                    modifier = Modifier.weight(1f),
                    style = AppButtonStyle.Secondary,
                )
                // The click handler re-checks valid and !isLoading before passing the parsed
                // Double, not the raw text, to onConfirm.
                AppButtonWithContent(
                    label = "确认充值",
                    onClick = { if (valid && !isLoading) n?.let(onConfirm) },
                    enabled = valid && !isLoading,
                    loading = isLoading,
                    modifier = Modifier.weight(1f),
                    style = AppButtonStyle.Primary,
                )
            }
        }
    }
}

/**
 * Collects a coin count and a payout account. Submit needs a whole number at or above the minimum
 * and a non-blank account.
 */
@Composable
private fun ExchangeSheet(
    firstExchange: Boolean,
    isLoading: Boolean,
    onSubmit: (Int, String) -> Unit,
    onCancel: () -> Unit,
) {
    var payCoinsStr by remember { mutableStateOf("") }
    var alipayAccount by remember { mutableStateOf("") }
    // A digit string too large for Int parses to null, which hides the hint and disables submit.
    val payCoins = payCoinsStr.toIntOrNull()
    // For example, 30 coins pass on a first exchange (minimum 10) but fail afterwards (minimum
    // 50).
    val minCoins = if (firstExchange) 10 else 50
    val canSubmit = payCoins != null
        && payCoins >= minCoins
        && alipayAccount.isNotBlank()

    AppBottomSheet(onDismiss = onCancel) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
            Text("兑换现金", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(12.dp))
            // The same 10-or-50 choice as minCoins is repeated inline in this text.
            Text("兑换至少 ${if (firstExchange) 10 else 50} 云币，兑换比例 10 云币=1元 ${if (firstExchange) 10 else 50} 云币提现", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline)
            Spacer(Modifier.height(8.dp))
            Text("兑换数量 (10的倍数)", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
            // Only digits are kept, so signs and decimals cannot be typed, and there is no length
            // cap.
            AppInput(
                value = payCoinsStr,
                onValueChange = { v -> payCoinsStr = v.filter { it.isDigit() } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                modifier = Modifier.fillMaxWidth(),
            )
            // The amount divides by 10.0 and shows two decimals, so 125 coins reads "12.50".
            // String.format uses the default locale, so the decimal separator follows the device.
            if (payCoins != null) {
                Text(
                    "将扣除 $payCoins 云币，获得 ${"%.2f".format(payCoins / 10.0)} 创作金",
                    color = MaterialTheme.colorScheme.successColor(),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Spacer(Modifier.height(8.dp))
            Text("支付宝收款账号", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
            // Free single-line text; the only check on it is the isNotBlank test in canSubmit.
            AppInput(
                value = alipayAccount,
                onValueChange = { alipayAccount = it },
                placeholder = { Text("请输入手机号或邮箱") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                AppButtonWithContent(
                    label = "取消",
                    onClick = onCancel,
                    enabled = !isLoading,
                    modifier = Modifier.weight(1f),
                    style = AppButtonStyle.Secondary,
                )
                // Unlike the recharge sheet, this handler does not re-check canSubmit and relies
                // on the enabled flag. The account is passed exactly as typed, without trimming.
                AppButtonWithContent(
                    label = "确认兑换",
                    onClick = { payCoins?.let { onSubmit(it, alipayAccount) } },
                    enabled = canSubmit && !isLoading,
                    loading = isLoading,
                    modifier = Modifier.weight(1f),
                    style = AppButtonStyle.Primary,
                )
            }
        }
    }
}

/**
 * Draws one ledger entry as a full-width card.
 */
@Composable
internal fun LedgerRowItem(row: LedgerRow) {
    // Known type strings map to a fixed label and theme color; spend, exchange_apply and refund
    // share the error color. Any other type shows its raw string in onSurfaceVariant, so
    // unrecognised types still render.
    val (typeLabel, color) = when (row.type) {
        "recharge" -> "充值" to MaterialTheme.colorScheme.primary
        "earn" -> "售出收入" to MaterialTheme.colorScheme.successColor()
        "earn_frozen" -> "售出(冻结)" to MaterialTheme.colorScheme.warningColor()
        "spend" -> "购买文档" to MaterialTheme.colorScheme.error
        "exchange_apply" -> "兑换申请" to MaterialTheme.colorScheme.error
        "refund" -> "退款扣回" to MaterialTheme.colorScheme.error
        else -> row.type to MaterialTheme.colorScheme.onSurfaceVariant
    }
    // The card shape and container color match StatChip. The body comes from LedgerRowItemContent,
    // given the row and the resolved label.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
        content = LedgerRowItemContent(row, typeLabel),
    )
}
