/*
 * Builds the invite and commission screen in Jetpack Compose. InviteScreen collects
 * InviteViewModel's uiState and toast flows, keeps the selected tab and two sheet-open flags in
 * remembered state, and hands them to the body content, which sets the flags; each set flag adds a
 * ModalBottomSheet to composition, and that sheet's onDismiss clears it again. The withdraw sheet
 * checks its input locally, passes a whole-yuan amount to model.applyWithdraw and closes, so the
 * outcome reaches the user through the model's toast flow. The cards and tiles here wrap their
 * *Content composables in shared card styling. shareInviteLink tries WeChat and copies the link
 * when that call reports failure, and formatAmount prints whole amounts without decimals.
 */
package cn.syvetix.yunji_app.ui.invite

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.AlternateEmail
import androidx.compose.material.icons.outlined.GroupAdd
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Receipt
import androidx.compose.material3.*
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.R
import cn.syvetix.yunji_app.WeChatShareManager
import cn.syvetix.yunji_app.data.model.CommissionRecord
import cn.syvetix.yunji_app.data.model.InviteData
import cn.syvetix.yunji_app.data.model.InviteeItem
import cn.syvetix.yunji_app.data.model.WithdrawRecord
import cn.syvetix.yunji_app.ui.common.TopToast
import invite.callbacks.WithdrawGuard

/**
 * 分销 / 邀请页。
 *
 *  - 我的邀请码卡（复制邀请码 / 复制链接 / 分享好友）
 *  - 收益卡（待到账 / 可提现 / 冻结中 / 已提现，满提现门槛才可提现）
 *  - 使用说明卡片
 *  - 分段：好友 / 佣金 / 提现
 *  - 分享 BottomSheet：微信好友 / 微信朋友圈 / QQ 好友
 *  - 提现 BottomSheet：金额输入 + 支付宝账号 + 提交（低于门槛的金额不提交）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InviteScreen(
    onBack: () -> Unit,
    model: InviteViewModel = viewModel(factory = InviteViewModelFactory()),
) {
    // Both flows are collected with the lifecycle, so collection pauses while the screen is below
    // STARTED; the State holders themselves are passed on, so whoever reads .value recomposes when
    // it changes.
    val state = model.uiState.collectAsStateWithLifecycle()
    val toast = model.toast.collectAsStateWithLifecycle()
    val ctx = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Plain remember, not rememberSaveable, so the tab index and both sheet flags return to 0 and
    // false when the activity is recreated.
    val tab = remember { mutableIntStateOf(0) }
    // The body sets these flags to true, and the sheets below set them back to false.
    val shareOpen = remember { mutableStateOf(false) }
    val withdrawOpen = remember { mutableStateOf(false) }

    // Keyed on the toast value, so the effect reruns only when it changes; showInviteToast consumes
    // it, so a second identical message changes the key again.
    LaunchedEffect(toast.value) { showInviteToast(toast, model) }

    // The body (pull to refresh, error with retry, the cards, the tabs and their rows) is the split
    // version's, which reads InviteUiState as it is.
    Scaffold(topBar = { InviteTopBarContent(onBack, model) }) { padding ->
        InviteScreenPaddingContent(ctx, tab, shareOpen, withdrawOpen, state, clipboard, model)(padding)
    }

    // Unlike the withdraw sheet, this one opens even without data, and the link is then an empty
    // string.
    if (shareOpen.value) {
        InviteShareSheet(
            inviteLink = state.value.data?.inviteLink.orEmpty(),
            onDismiss = { shareOpen.value = false },
        )
    }
    if (withdrawOpen.value) {
        // The sheet needs InviteData for balances and threshold; if the flag is set while data is
        // null nothing is drawn, and the sheet then appears as soon as data becomes non-null.
        state.value.data?.let {
            WithdrawSheet(
                data = it,
                model = model,
                onDismiss = { withdrawOpen.value = false },
            )
        }
    }
}

// ---- 提现抽屉 ----

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WithdrawSheet(
    data: cn.syvetix.yunji_app.data.model.InviteData,
    model: InviteViewModel,
    onDismiss: () -> Unit,
) {
    val ctx = LocalContext.current
    // Balances are truncated toward zero to whole yuan, so an available balance of 12.99 becomes
    // 12 in both the header text and the prefilled amount.
    val available = data.summary.available.toInt()
    val frozen = data.summary.frozen.toInt()
    // The amount starts as the full available balance; remember has no key, so if data changes
    // while the sheet is open, the field keeps its old text.
    var amount by remember { mutableStateOf(available.toString()) }
    var account by remember { mutableStateOf("") }
    // Once true it is never cleared here, so fields and buttons stay locked until the sheet leaves
    // composition.
    var submitting by remember { mutableStateOf(false) }

    // skipPartiallyExpanded opens the sheet fully at once, so both fields and buttons show without
    // dragging; a swipe or scrim tap still calls onDismiss, even while submitting.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = "申请提现",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
            // Shows the truncated figures rather than formatAmount output, so a balance of 12.99
            // reads ¥12.
            Text(
                text = "可提现：¥${available}    冻结中：¥$frozen",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall,
            )

            OutlinedTextField(
                value = amount,
                onValueChange = {
                    amount = it.filter { c -> c.isDigit() || c == '.' }
                },
                label = { Text("提现金额（元）") },
                singleLine = true,
                enabled = !submitting,
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = {
                    Icon(Icons.Outlined.AccountBalanceWallet, null,
                        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = MaterialTheme.colorScheme.outline,
                    focusedTextColor = MaterialTheme.colorScheme.onSurface,
                    unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                ),
            )

            // take(64) silently cuts longer pasted text; apart from the non-blank test on submit,
            // the account format is not checked here.
            OutlinedTextField(
                value = account,
                onValueChange = { account = it.take(64) },
                label = { Text("支付宝账号") },
                placeholder = { Text("请输入支付宝账号（手机号 / 邮箱）") },
                singleLine = true,
                enabled = !submitting,
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = {
                    Icon(Icons.Outlined.AlternateEmail, null,
                        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f))
                },
                supportingText = {
                    Text("提现将打款到此支付宝账号，请仔细核对")
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = MaterialTheme.colorScheme.outline,
                    focusedTextColor = MaterialTheme.colorScheme.onSurface,
                    unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                ),
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // While submitting, Cancel is blocked twice: by enabled and by the check inside
                // onClick.
                OutlinedButton(
                    onClick = { if (!submitting) onDismiss() },
                    enabled = !submitting,
                    modifier = Modifier.weight(1f),
                ) { Text("取消") }
                Spacer(Modifier.size(12.dp))
                // Steps run in order: ignore repeat taps, parse (whole yuan, as the model takes it),
                // validate, check the threshold (WithdrawGuard refuses a smaller amount with a
                // toast), mark submitting, hand off to the model, then close. Closing removes the
                // sheet from composition, so the "提交中..." label is seldom seen and the outcome
                // arrives through the model's toast instead.
                Button(
                    onClick = {
                        if (submitting) return@Button
                        val amt = amount.toDoubleOrNull()?.toInt() ?: 0
                        if (amt <= 0) {
                            // Parsing traced: "99.9" gives 99.9 and then 99; "0.5" gives 0 and ""
                            // gives null and then 0, and both of these end here.
                            TopToast.show("请输入有效的提现金额", true)
                            return@Button
                        }
                        if (account.isBlank()) {
                            // isBlank rejects only empty or whitespace-only text; any other text
                            // passes on unchanged.
                            TopToast.show("请填写支付宝账号", true)
                            return@Button
                        }
                        WithdrawGuard(amt, data.withdrawThreshold.toInt()) {
                            // These steps run only if WithdrawGuard calls the block. The threshold
                            // is truncated too, so a threshold of 99.5 compares as 99, and
                            // applyWithdraw gets the account untrimmed, spaces included.
                            submitting = true
                            model.applyWithdraw(amt, account)
                            // Nothing returned by applyWithdraw is checked; the sheet closes in
                            // the same click either way.
                            onDismiss()
                        }.invoke()
                    },
                    enabled = !submitting,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                    ),
                ) {
                    Text(if (submitting) "提交中..." else "确认提现",
                        color = MaterialTheme.colorScheme.onPrimary)
                }
            }
        }
    }
}

// ---- 收益卡 ----

@Composable
internal fun EarningsCard(
    data: cn.syvetix.yunji_app.data.model.InviteData,
    onWithdraw: () -> Unit,
) {
    val c = MaterialTheme.colorScheme
    // Both are truncated to whole yuan; EarningsCardContent opens the withdraw sheet only when the
    // available balance reaches the threshold, and shows the threshold on its button.
    val threshold = data.withdrawThreshold.toInt()
    val available = data.summary.available.toInt()
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = c.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        border = BorderStroke(0.5.dp, c.onSurfaceVariant.copy(alpha = 0.18f)),
    ) {
        // The whole summary is passed as well, so the content can show the stats beyond available.
        EarningsCardContent(available, threshold, onWithdraw, data.summary, c)
    }
}

/**
 * One figure of a stat row, the value in large bold type centred over its label; the caller's
 * modifier sets its width and placement.
 */
@Composable
internal fun StatItem(
    label: String,
    value: String,
    color: androidx.compose.ui.graphics.Color,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = value, color = color, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(text = label, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * This Divider is what the unqualified Divider() calls in EarningsCardContent resolve to, because
 * a declaration in the same package wins over the material3.* star import. Renaming or removing it
 * would silently switch those calls to the Material divider.
 */
@Composable
internal fun Divider() {
    // A vertical rule 1 dp wide and 40 dp tall, unlike the horizontal Material divider that it
    // shadows.
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(40.dp)
            .background(MaterialTheme.colorScheme.outlineVariant, RectangleShape),
    )
}

// ---- 邀请码卡 ----

@Composable
internal fun InviteCodeCard(
    data: cn.syvetix.yunji_app.data.model.InviteData,
    clipboard: androidx.compose.ui.platform.ClipboardManager,
    ctx: Context,
    onShareClick: () -> Unit,
) {
    val c = MaterialTheme.colorScheme
    // The code with its copy icon, then 复制链接 and 分享好友 (InviteCodeCardContent).
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = c.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        border = BorderStroke(0.5.dp, c.onSurfaceVariant.copy(alpha = 0.18f)),
    ) {
        InviteCodeCardContent(c, clipboard, data, onShareClick)
    }
}

// ---- 分享抽屉 ----

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun InviteShareSheet(
    inviteLink: String,
    onDismiss: () -> Unit,
) {
    val ctx = LocalContext.current
    // as? yields null when the composition's context is not an Activity itself, such as a wrapped
    // context, and the content receives that null as is.
    val activity = ctx as? Activity
    val clipboard = LocalClipboardManager.current

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        // WeChat friend, WeChat Moments and QQ; copying the link is on the invite code card.
        InviteShareSheetContent(activity, ctx, clipboard, inviteLink)
    }
}

/**
 * A full-width row with an icon, a label over a detail line and a trailing share glyph; clickable
 * comes before padding, so the padded area is part of the tap target.
 */
@Composable
internal fun ShareRow(
    label: String,
    detail: String,
    icon: Int,
    onClick: () -> Unit,
) {
    val c = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // icon is a drawable resource id loaded through painterResource; the label beside it gives
        // the meaning, so the image has no content description.
        androidx.compose.foundation.Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp).clip(RoundedCornerShape(6.dp)),
        )
        Spacer(Modifier.width(14.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = label,
                color = c.onSurface,
                fontSize = 15.sp,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = detail,
                color = c.onSurfaceVariant,
                fontSize = 13.sp,
            )
        }
        Icon(Icons.Filled.Share, null, tint = c.outline, modifier = Modifier.size(18.dp))
    }
}

@Composable
internal fun CommissionTile(r: CommissionRecord) {
    val c = MaterialTheme.colorScheme
    // Only type "signup_bonus" is treated as a reward: its title is the record's description.
    // Every other type is titled with the invitee.
    val isReward = r.type == "signup_bonus"
    RecordCard { CommissionTileContent(isReward, c, r) }
}

// ---- 提现记录 ----

@Composable
internal fun WithdrawTile(r: cn.syvetix.yunji_app.data.model.WithdrawRecord) {
    val c = MaterialTheme.colorScheme
    // Statuses are compared as exact strings: only "paid" and "pending" set a flag, and any other
    // value, including other casing, leaves both false.
    RecordCard { WithdrawTileContent(r, c, paid = r.status == "paid", pending = r.status == "pending") }
}

// ---- 邀请用户 ----

@Composable
internal fun InviteeTile(i: InviteeItem) {
    RecordCard { InviteeTileContent(MaterialTheme.colorScheme, i) }
}

/** The card the three kinds of rows are drawn in. */
@Composable
private fun RecordCard(content: @Composable ColumnScope.() -> Unit) {
    // Unlike the top cards, this one has no border and uses 16 dp corners.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        content = content,
    )
}

// ---- 底部规则卡 ----

// 套餐标识 → 中文名称
internal val planLabels: Map<String, String> = mapOf(
    "Weekly-Card" to "周卡",
    "monthly" to "月卡",
    "half-year" to "半年卡",
    "yearly" to "年卡",
    "three-year" to "三年卡",
    "permanent_500" to "永久卡",
)

/**
 * A collapsible card: a tap anywhere on it toggles open, which swaps the one-line hint for the
 * animated rule lines.
 */
@Composable
internal fun RulesCard() {
    val c = MaterialTheme.colorScheme
    // Plain remember, so the card starts collapsed again whenever it leaves and re-enters
    // composition.
    var open by remember { mutableStateOf(false) }
    // Clipping before clickable keeps the press ripple inside the rounded corners instead of
    // showing a square highlight.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .clickable { open = !open },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = c.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        border = BorderStroke(0.5.dp, c.onSurfaceVariant.copy(alpha = 0.18f)),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Info, null, tint = c.primary, modifier = Modifier.size(18.dp))
                Spacer(Modifier.size(6.dp))
                Text(
                    text = "使用说明",
                    color = c.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The rule lines (RulesCardContent, in StatusRow rows) unfold in place of the hint.
            androidx.compose.animation.AnimatedVisibility(open) { RulesCardContent(c) }
            // The hint comes and goes at once, while the rules animate in and out, so during a
            // close both can show for a moment.
            if (!open) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "点击展开查看分销规则、提现门槛与常见问题",
                    color = c.onSurface.copy(alpha = 0.55f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
internal fun StatusRow(label: String, detail: String) {
    val c = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The top padding sits inside the 14 dp box, so the glyph is drawn in the remaining 11 dp
        // of height, lowered to line up with the label's first line.
        Icon(
            Icons.Filled.CheckCircle,
            null,
            tint = c.primary,
            modifier = Modifier.size(14.dp).padding(top = 3.dp),
        )
        Spacer(Modifier.width(8.dp))
        Column {
            Text(text = label, fontSize = 14.sp,
                fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(1.dp))
            Text(text = detail, color = c.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall)
        }
    }
}

// ---- 微信分享辅助 ----

/** 分享邀请链接到微信（朋友 / 朋友圈），未安装微信时降级为复制链接 */
fun shareInviteLink(
    ctx: Context,
    inviteLink: String,
    clipboard: androidx.compose.ui.platform.ClipboardManager,
    timelineOnly: Boolean,
) {
    // Title and description are fixed strings; only the URL and whether the target is the timeline
    // vary from call to call.
    val ok = WeChatShareManager.shareWebpage(
        context = ctx,
        title = "示例文档",
        description = "云端文档托管，一键生成外链分享",
        url = inviteLink,
        inTimeline = timelineOnly,
    )
    // Any false result from shareWebpage takes this path, and the link is copied even when it is
    // empty, as it is when the share sheet opened without data.
    if (!ok) {
        clipboard.setText(AnnotatedString(inviteLink))
        TopToast.show("未安装微信，已复制链接", false)
    }
}

// ---- 通用 ----

/** 列表为空时居中显示的提示文字 */
@Composable
internal fun EmptyHint(text: String) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Whole amounts print without decimals and others with two: 12.0 gives "12", 12.5 gives "12.50"
 * and 1.999 gives "2.00", because the check is made before rounding.
 */
internal fun formatAmount(amount: Double): String {
    // toInt truncates toward zero and saturates: values beyond the Int range become Int.MAX_VALUE
    // or MIN_VALUE and fail the equality check, and NaN becomes 0, also unequal, and prints as
    // "NaN".
    val i = amount.toInt()
    // String.format uses the default locale, so the decimal separator follows the device setting,
    // such as a comma in some locales.
    return if (amount == i.toDouble()) i.toString() else String.format("%.2f", amount)
}
