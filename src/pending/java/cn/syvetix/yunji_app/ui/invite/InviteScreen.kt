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

/**
 * 分销 / 邀请页。
 *
 *  - 收益卡（可提现 / 待提现 / 处理中 / 已提现，提现门槛）
 *  - 我的邀请码卡（复制 + 分享按钮）
 *  - Tab：佣金明细 / 提现记录 / 邀请用户
 *  - 分享 BottomSheet：复制 / 短信 / 微信好友 / 微信朋友圈
 *  - 提现 BottomSheet：金额输入 + 支付宝账号 + 提交
 *  - 底部使用说明卡片
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InviteScreen(
    onBack: () -> Unit,
    model: InviteViewModel = viewModel(factory = InviteViewModelFactory()),
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED. Values
    // emitted in the background are picked up on return.
    val state by model.uiState.collectAsStateWithLifecycle()
    val toast by model.toast.collectAsStateWithLifecycle()
    val ctx = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // tab, shareOpen and withdrawOpen use plain remember. On activity recreation they reset to the
    // first tab with both sheets closed.
    var tab by remember { mutableIntStateOf(0) }
    var shareOpen by remember { mutableStateOf(false) }
    var withdrawOpen by remember { mutableStateOf(false) }

    // Keyed on the toast value, so the effect reruns only when it changes. consumeToast must
    // follow show so the value goes back to null; otherwise a second identical message would not
    // change the key and would never be shown.
    androidx.compose.runtime.LaunchedEffect(toast) {
        toast?.let {
            TopToast.show(it, true)
            model.consumeToast()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                navigationIcon = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "返回",
                        tint = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .clickable(onClick = onBack),
                    )
                },
                title = {},
                actions = {
                    TextButton(onClick = { model.load() }) {
                        // Reloads the whole screen's data. The list switches to the loading hint
                        // until it finishes.
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = "刷新",
                            tint = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.size(18.dp),
                        )
                        Spacer(Modifier.size(4.dp))
                        Text("刷新", color = MaterialTheme.colorScheme.primary)
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Error and success are independent items, so both banners can show at once above the
            // cards.
            state.error?.let {
                item { InlineAlert(text = it, isError = true) }
            }
            state.success?.let {
                item { InlineAlert(text = it, isError = false) }
            }

            // The item is always emitted, but it draws nothing until data arrives.
            item {
                state.data?.let {
                    EarningsCard(it) { withdrawOpen = true }
                }
            }

            item {
                state.data?.let {
                    InviteCodeCard(it, clipboard, ctx) { shareOpen = true }
                }
            }

            item {
                // positions[tab] requires tab to stay within the three entries built below. Adding
                // or removing a tab means keeping that list and the when(tab) branches in step.
                TabRow(
                    selectedTabIndex = tab,
                    containerColor = androidx.compose.ui.graphics.Color.Transparent,
                    indicator = { positions ->
                        TabRowDefaults.SecondaryIndicator(
                            modifier = Modifier.tabIndicatorOffset(positions[tab]),
                            color = MaterialTheme.colorScheme.primary,
                        )
                    },
                ) {
                    listOf(
                        "佣金明细" to Icons.Outlined.Receipt,
                        "提现记录" to Icons.Outlined.History,
                        "邀请用户" to Icons.Outlined.GroupAdd,
                    ).forEachIndexed { idx, (label, icon) ->
                        Tab(
                            selected = tab == idx,
                            onClick = { tab = idx },
                            modifier = Modifier.padding(vertical = 6.dp),
                            text = { Text(label) },
                            icon = { Icon(icon, null, tint = MaterialTheme.colorScheme.primary) },
                        )
                    }
                }
            }

            // While loading, the hint replaces the active tab's rows even if earlier data exists,
            // so a refresh hides the list until it completes.
            if (state.isLoading) {
                item { LoadingHint("加载中…") }
            } else {
                // Any tab index other than 0 or 1 lands in the invitee branch.
                when (tab) {
                    0 -> {
                        val records = state.data?.commissionRecords.orEmpty()
                        if (records.isEmpty()) item { EmptyHint("还没有佣金记录") } else {
                            // LazyColumn keys must be unique within the list, and a repeated id
                            // makes it throw. Keys also keep row state attached to the right
                            // record when the list changes.
                            items(records, key = { it.id }) { CommissionTile(it) }
                        }
                    }
                    1 -> {
                        val rows = state.data?.withdrawRecords.orEmpty()
                        if (rows.isEmpty()) item { EmptyHint("还没有提现记录") } else {
                            items(rows, key = { it.id }) { WithdrawTile(it) }
                        }
                    }
                    else -> {
                        val invitees = state.data?.invitees.orEmpty()
                        if (invitees.isEmpty()) item { EmptyHint("还没有邀请用户") } else {
                            // Invitees are keyed by userId, which must be unique within the list
                            // for the same reason.
                            items(invitees, key = { it.userId }) { InviteeTile(it) }
                        }
                    }
                }
            }

            item { Spacer(Modifier.size(8.dp)) }
            item { RulesCard() }
            item { Spacer(Modifier.size(24.dp)) }
        }
    }

    // Unlike the withdraw sheet, this one opens even without data, and the link is then an empty
    // string. The copy row shows "暂未生成" as its detail in that case.
    if (shareOpen) {
        InviteShareSheet(
            inviteLink = state.data?.inviteLink.orEmpty(),
            onDismiss = { shareOpen = false },
        )
    }
    // Shown only while data is present. If data goes null during a reload, the sheet disappears
    // but withdrawOpen stays true, so it reappears once data returns.
    if (withdrawOpen) {
        state.data?.let {
            WithdrawSheet(
                data = it,
                model = model,
                onDismiss = { withdrawOpen = false },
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
    // toInt truncates toward zero, so an available balance of 12.9 shows and prefills as 12. The
    // sheet never offers the fractional part by default.
    val available = data.summary.available.toInt()
    val frozen = data.summary.frozen.toInt()
    // Held with plain remember, so each opening of the sheet starts again from the current
    // available balance and an empty account. The sheet leaves composition whenever withdrawOpen
    // is false.
    var amount by remember { mutableStateOf(available.toString()) }
    var account by remember { mutableStateOf("") }
    var submitting by remember { mutableStateOf(false) }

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
            // Shows the same truncated whole-yuan values as the earnings card.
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
                // Cancel is also blocked while submitting, matching the disabled fields.
                OutlinedButton(
                    onClick = { if (!submitting) onDismiss() },
                    enabled = !submitting,
                    modifier = Modifier.weight(1f),
                ) { Text("取消") }
                Spacer(Modifier.size(12.dp))
                // Steps run in order: ignore repeat taps, parse, validate, mark submitting, hand
                // off to the model, then close. Closing removes the sheet from composition, so the
                // "提交中..." label is seldom seen and the outcome arrives through the model's toast
                // instead.
                Button(
                    onClick = {
                        if (submitting) return@Button
                        val amt = amount.toDoubleOrNull() ?: 0.0
                        if (amt <= 0) {
                            TopToast.show("请输入有效的提现金额", false)
                            return@Button
                        }
                        if (account.isBlank()) {
                            TopToast.show("请填写支付宝账号", false)
                            return@Button
                        }
                        submitting = true
                        model.submitWithdraw(amt, account)
                        onDismiss()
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
    val ctx = LocalContext.current
    val summary = data.summary
    // The threshold is truncated to whole yuan for display only. Nothing here compares it with the
    // available balance.
    val threshold = data.withdrawThreshold.toInt()
    val available = summary.available.toInt()
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = c.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        border = BorderStroke(0.5.dp, c.onSurfaceVariant.copy(alpha = 0.18f)),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = "可提现收益",
                color = c.onSurface,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "¥$available",
                color = c.primary,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "提现门槛 ¥$threshold",
                color = c.onSurface.copy(alpha = 0.55f),
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StatItem("可提现", "¥$available", c.onSurface, Modifier.weight(1f))
                Divider()
                // The "待提现" figure is summary.frozen, the same value the withdraw sheet labels
                // "冻结中".
                StatItem("待提现", "¥${summary.frozen.toInt()}", c.onSurface, Modifier.weight(1f))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StatItem("处理中", "¥${summary.pending.toInt()}", c.onSurface, Modifier.weight(1f))
                Divider()
                StatItem("已提现", "¥${summary.withdrawn.toInt()}", c.primary, Modifier.weight(1f))
            }
            Spacer(Modifier.height(12.dp))
            Button(
                onClick = onWithdraw,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = c.primary),
            ) {
                Text("申请提现", color = c.onPrimary)
            }
        }
    }
}

@Composable
private fun StatItem(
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
 * This file-private Divider is what the unqualified Divider() calls in EarningsCard resolve to,
 * because a declaration in the same file wins over the material3.* star import. Renaming or
 * removing it would silently switch those calls to the Material divider.
 */
@Composable
private fun Divider() {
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
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = c.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        border = BorderStroke(0.5.dp, c.onSurfaceVariant.copy(alpha = 0.18f)),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = "我的邀请码",
                color = c.onSurface,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = data.inviteCode,
                    color = c.primary,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                OutlinedButton(
                    onClick = {
                        if (data.inviteCode.isNotBlank()) {
                            clipboard.setText(AnnotatedString(data.inviteCode))
                            TopToast.show("邀请码已复制", true)
                        }
                    },
                ) {
                    Text("复制", color = c.primary)
                }
            }
            Spacer(Modifier.height(8.dp))
            Button(
                onClick = onShareClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = c.primary),
            ) {
                Icon(Icons.Filled.Share, null, tint = c.onPrimary)
                Spacer(Modifier.size(6.dp))
                Text("立即分享好友", color = c.onPrimary)
            }
        }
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
    val activity = ctx as? Activity
    val clipboard = LocalClipboardManager.current

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxWidth()
                .padding(16.dp)
                .padding(bottom = 24.dp),
        ) {
            Text(
                text = "分享邀请链接",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(14.dp))
            ShareRow(
                label = "复制链接",
                detail = inviteLink.ifBlank { "暂未生成" },
                icon = R.drawable.ic_share_copy,
                onClick = {
                    clipboard.setText(AnnotatedString(inviteLink))
                    TopToast.show("链接已复制", true)
                },
            )
            ShareRow(
                label = "短信",
                detail = "系统短信应用 · 待接入",
                icon = R.drawable.ic_share_sms,
                onClick = {},
            )
            ShareRow(
                label = "微信好友",
                detail = "分享到微信聊天 · 待接入",
                icon = R.drawable.ic_share_wechat,
                onClick = { shareInviteLink(ctx, inviteLink, clipboard, timelineOnly = false) },
            )
            ShareRow(
                label = "微信朋友圈",
                detail = "分享到朋友圈文字消息",
                icon = R.drawable.ic_share_wechat_moments,
                onClick = { shareInviteLink(ctx, inviteLink, clipboard, timelineOnly = true) },
            )
            Spacer(Modifier.height(12.dp))
        }
    }
}

@Composable
private fun ShareRow(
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
    // Only type "signup_bonus" is treated as a reward. Such rows show rewardAmount and omit the
    // order amount. Every other type shows commissionAmount and orderAmount.
    val isReward = r.type == "signup_bonus"
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = c.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The elvis applies only inside the else branch. Signup bonuses always read
                // "注册奖励", and a plan key missing from planLabels falls back to the raw planName.
                Text(
                    text = if (isReward) "注册奖励" else planLabels[r.planName] ?: r.planName,
                    color = c.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.weight(1f),
                )
                Text(
                    text = if (isReward) {
                        "+ ¥${formatAmount(r.rewardAmount)}"
                    } else {
                        "+ ¥${formatAmount(r.commissionAmount)}"
                    },
                    color = c.primary,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(Modifier.height(6.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                if (isReward) {
                    Text(
                        text = "被邀请人：${r.inviteeName}",
                        color = c.onSurface.copy(alpha = 0.55f),
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.weight(1f),
                    )
                } else {
                    Text(
                        text = "被邀请人：${r.inviteeName}  |  订单 ¥${formatAmount(r.orderAmount)}",
                        color = c.onSurface.copy(alpha = 0.55f),
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.weight(1f),
                    )
                }
                // Statuses outside the three known ones are shown as the raw server string.
                Text(
                    text = when (r.status) {
                        "pending" -> "待入账"
                        "confirmed" -> "已入账"
                        "rejected" -> "已拒绝"
                        else -> r.status
                    },
                    color = c.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

// ---- 提现记录 ----

@Composable
internal fun WithdrawTile(r: cn.syvetix.yunji_app.data.model.WithdrawRecord) {
    val c = MaterialTheme.colorScheme
    val isPending = r.status == "pending"
    val isPaid = r.status == "paid"
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = c.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(text = "¥${formatAmount(r.amount)}", color = c.onSurface, style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                // Unknown statuses show the raw string. "reviewing" and any unknown value get the
                // onSurfaceVariant colour from the fallback branch below.
                Text(
                    text = when (r.status) {
                        "pending" -> "待打款"
                        "reviewing" -> "审核中"
                        "paid" -> "已打款"
                        "rejected" -> "已驳回"
                        else -> r.status
                    },
                    color = when {
                        isPending -> c.tertiary
                        isPaid -> c.primary
                        r.status == "rejected" -> c.error
                        else -> c.onSurfaceVariant
                    },
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Spacer(Modifier.height(2.dp))
            Text(
                text = r.accountInfo,
                color = c.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(2.dp))
            // Turns the ISO "T" separator into a space and keeps the first 19 characters, the date
            // plus hh:mm:ss. Fractional seconds and any zone suffix are dropped, and shorter
            // strings pass through unchanged.
            Text(
                text = "申请时间：${r.createdAt.replace("T", " ").take(19)}",
                color = c.onSurface.copy(alpha = 0.45f),
                style = MaterialTheme.typography.labelSmall,
            )
            // rejectReason may be null. The line appears only when it has visible text.
            if (!r.rejectReason.isNullOrBlank()) {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = "驳回原因：${r.rejectReason}",
                    color = c.error,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

// ---- 邀请用户 ----

@Composable
internal fun InviteeTile(i: InviteeItem) {
    val c = MaterialTheme.colorScheme
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = c.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // Falls back from nickname to username to "用户#" plus userId, so the title is never
                // blank.
                Text(
                    text = i.nickname.ifBlank { i.username.ifBlank { "用户#${i.userId}" } },
                    color = c.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(2.dp))
                // Uses the same trimming as the withdraw record time: "T" becomes a space, and the
                // text is cut to 19 characters.
                Text(
                    text = "注册于 ${i.createdAt.replace("T", " ").take(19)}",
                    color = c.onSurface.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Spacer(Modifier.width(8.dp))
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = "¥${formatAmount(i.totalOrderAmount)}",
                    color = c.primary,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
                Text(text = "订单总额", color = c.onSurface.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.labelSmall)
            }
            Spacer(Modifier.width(8.dp))
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = "¥${formatAmount(i.totalCommission)}",
                    color = c.tertiary,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
                Text(text = "累计佣金", color = c.onSurface.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

// ---- 底部规则卡 ----

// 套餐标识 → 中文名称
private val planLabels: Map<String, String> = mapOf(
    "Weekly-Card" to "周卡",
    "monthly" to "月卡",
    "half-year" to "半年卡",
    "yearly" to "年卡",
    "three-year" to "三年卡",
    "permanent_500" to "永久卡",
)

@Composable
internal fun RulesCard() {
    val c = MaterialTheme.colorScheme
    // Plain remember inside a LazyColumn item, so the expanded state can reset to collapsed once
    // the card scrolls out of view or the screen is recreated.
    var open by remember { mutableStateOf(false) }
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
            if (open) {
                Spacer(Modifier.height(12.dp))
                StatusRow("分享奖励", "每成功邀请 1 位新用户，可获得 50 积分奖励")
                StatusRow("分销佣金", "被邀请用户购买套餐后，永久分成订单金额（具体比例以后台为准）")
                StatusRow("提现门槛", "满足提现门槛后可发起提现申请，人工审核后打款到支付宝")
            } else {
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
private fun StatusRow(label: String, detail: String) {
    val c = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.Top,
    ) {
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
private fun shareInviteLink(
    ctx: Context,
    inviteLink: String,
    clipboard: androidx.compose.ui.platform.ClipboardManager,
    timelineOnly: Boolean,
) {
    // Any false return is treated as the fallback case: the link goes to the clipboard and the
    // user is told so.
    val ok = WeChatShareManager.shareWebpage(
        context = ctx,
        title = "示例文档",
        description = "云端文档托管，一键生成外链分享",
        url = inviteLink,
        timelineOnly = timelineOnly,
    )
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

private fun formatAmount(amount: Double): String {
    // Whole amounts print without decimals and others with two. For example, 50.0 gives "50" and
    // 12.5 gives "12.50". Values outside Int range saturate in toInt, never equal i, and so take
    // the "%.2f" path. String.format uses the default locale's decimal separator.
    val i = amount.toInt()
    return if (amount == i.toDouble()) i.toString() else String.format("%.2f", amount)
}
