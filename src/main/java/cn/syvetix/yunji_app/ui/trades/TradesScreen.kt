/*
 * Renders the user's trades in two tabs, purchases and sales, from TradesViewModel's uiState, and
 * asks the view model to load once when the screen first composes. The selected tab index picks
 * which list, loading flag and error message drive a four-way choice: spinner, error with retry,
 * empty message or the list. Rows never call the view model themselves. They set screen-level
 * target state, which opens either a refund-request sheet or a cancel-refund confirmation, and
 * those sheets call applyRefund or cancelRefund and then clear the target to close. TradeRow turns
 * each item's status and role into a label, a colour and the buttons it offers.
 */
package cn.syvetix.yunji_app.ui.trades

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape as RoundedCorner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sell
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.data.model.TradeItem
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import cn.syvetix.yunji_app.ui.common.errorColor
import cn.syvetix.yunji_app.ui.common.successColor

/**
 * Stateless pill switch between index 0 and index 1; the caller owns the selected index and
 * changes it through onSelect.
 */
@Composable
private fun TradeTabs(selected: Int, onSelect: (Int) -> Unit) {
    val scheme = MaterialTheme.colorScheme
    // Padding is applied both before and after clip/background, so the 16/10 dp lies outside the
    // grey track and the inner 4 dp shows as a rim of track around the segments.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(scheme.surfaceVariant)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Both segments use weight 1f, so each gets half of the width left after the 4 dp gap.
        SegmentTab(
            index = 0,
            label = "我的购买",
            icon = Icons.Filled.ShoppingCart,
            selected = selected == 0,
            onClick = { onSelect(0) },
            modifier = Modifier.weight(1f),
        )
        SegmentTab(
            index = 1,
            label = "我卖出的",
            icon = Icons.Filled.Sell,
            selected = selected == 1,
            onClick = { onSelect(1) },
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Both colours are animated from the selected flag, so a tab change cross-fades the old segment
 * out and the new one in at the same time.
 */
@Composable
private fun SegmentTab(
    index: Int,
    label: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val scheme = MaterialTheme.colorScheme
    val bg by animateColorAsState(if (selected) scheme.primary else Color.Transparent, label = "segBg")
    val fg by animateColorAsState(if (selected) scheme.onPrimary else scheme.onSurfaceVariant, label = "segFg")
    // Clip comes before background and clickable, so both the fill and the ripple follow the 11 dp
    // corners, which sit inside the track's 14 dp corners and 4 dp inset.
    Box(
        modifier
            .clip(RoundedCorner(11.dp))
            .background(bg)
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description; the label beside it carries the meaning for
            // accessibility.
            Icon(icon, null, Modifier.size(17.dp), tint = fg)
            Spacer(Modifier.width(6.dp))
            Text(label, color = fg, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * onSelect may be null, in which case the private-document button in a row does nothing when
 * tapped.
 */
@Composable
fun TradesScreen(
    onBack: () -> Unit,
    onSelect: ((TradeItem) -> Unit)?,
    viewModel: TradesViewModel = viewModel(factory = TradesViewModelFactory()),
    ) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates arriving in the background are picked up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // These four values use remember rather than rememberSaveable, so the tab, an open sheet and
    // typed text reset if the activity is recreated.
    var tab by remember { mutableStateOf(0) }
    // A non-null refundTarget is what shows the refund sheet, and a non-null reviewTarget (an
    // order number) is what shows the cancel confirmation; reason is cleared only on submit, so
    // text typed before cancelling reappears next time.
    var refundTarget by remember { mutableStateOf<TradeItem?>(null) }
    var reviewTarget by remember { mutableStateOf<String?>(null) }
    var reason by remember { mutableStateOf("") }

    // Keyed on Unit, so load runs once when the screen enters composition, not on recomposition or
    // tab switches.
    LaunchedEffect(Unit) { viewModel.load() }

    Scaffold(topBar = { AppTopBar("我的交易", onBack = onBack) }) { padding ->
        val isLoading = if (tab == 0) uiState.loadingP else uiState.loadingS
        val errorMessage = if (tab == 0) uiState.errP else uiState.errS
        val items = if (tab == 0) uiState.purchases else uiState.sales
        Column(Modifier.fillMaxSize().padding(padding)) {
            TradeTabs(tab) { tab = it }
            // Keyed by tab so the list state is not shared between the two tabs
            key(tab) {
                // Branch order matters: the spinner and the error only show when the current list
                // is empty, so with loadingP true and three purchases already loaded, the list
                // stays on screen during the reload.
                when {
                    isLoading && items.isEmpty() -> {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(modifier = Modifier.size(30.dp), strokeWidth = 2.dp)
                        }
                    }
                    errorMessage != null && items.isEmpty() -> {
                        Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(errorMessage, color = MaterialTheme.colorScheme.error)
                                Spacer(Modifier.height(8.dp))
                                // Retry reloads only the tab being viewed, leaving the other tab's
                                // state as it is.
                                OutlinedAppButton(
                                    onClick = { if (tab == 1) viewModel.loadSales() else viewModel.loadPurchases() },
                                    content = { Text("重试") },
                                )
                            }
                        }
                    }
                    // Reached only when not loading and without an error, so an empty list here
                    // means the server returned no records for this tab.
                    items.isEmpty() -> {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Icon(Icons.Outlined.ReceiptLong, null, Modifier.size(46.dp), tint = MaterialTheme.colorScheme.outline)
                                Spacer(Modifier.height(10.dp))
                                Text(if (tab == 0) "你还没有购买记录" else "你还没有卖出记录", color = MaterialTheme.colorScheme.onSurfaceVariant)
                            }
                        }
                    }
                    else -> {
                        LazyColumn(
                            Modifier.fillMaxSize().padding(horizontal = 16.dp),
                            contentPadding = PaddingValues(top = 10.dp, bottom = 20.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            // Items are keyed by order number, unique within a list.
                            items(items, key = { it.order }) { item ->
                                val isSales = tab == 0
                                // The callbacks only set screen state: onComplete opens the refund
                                // sheet for this item, and onRefundReview stores its order number
                                // for the cancel confirmation.
                                TradeRow(
                                    item = item,
                                    isSales = isSales,
                                    onComplete = { refundTarget = item },
                                    onRefundReview = { reviewTarget = item.order },
                                    onDocClick = onSelect,
                                )
                            }
                            // Footer after the rows; it counts only the current tab's list, so 3
                            // purchases give "共 3 笔记录".
                            item {
                                Text(
                                    "共 ${items.size} 笔记录",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 4.dp),
                                    color = MaterialTheme.colorScheme.outline,
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Placed outside the Scaffold, so the sheet is drawn over the whole screen rather than inside
    // the list area.
    if (reviewTarget != null) {
        // onConfirm reads reviewTarget again through let, so a confirm arriving after the target
        // was cleared calls nothing; clearing it right after cancelRefund is what closes the
        // sheet.
        ConfirmSheet(
            title = "撤销退款申请",
            content = "确定撤销这笔交易的退款申请吗？撤销后该交易恢复为已完成。",
            confirmText = "撤销",
            onDismiss = { reviewTarget = null },
            onConfirm = {
                reviewTarget?.let { order ->
                    viewModel.cancelRefund(order)
                    reviewTarget = null
                }
            },
        )
    }

    if (refundTarget != null) {
        // Closing happens by setting refundTarget to null, which removes the sheet.
        AppBottomSheet(onDismiss = { refundTarget = null }) {
            Text("申请退款", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(12.dp))
            // The !! holds because this block is only composed while the enclosing check sees a
            // non-null refundTarget.
            Text("交易号：${refundTarget!!.order}", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            Spacer(Modifier.height(8.dp))
            // The field edits the screen-level reason, so its text survives recompositions of the
            // sheet while it stays open.
            OutlinedTextField(
                reason, { reason = it }, label = { Text("退款原因（必填）") },
                modifier = Modifier.fillMaxWidth(), singleLine = true, shape = RoundedCornerShape(16.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                    disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
                    disabledBorderColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
                ),
            )
            Spacer(Modifier.height(20.dp))
            Row {
                OutlinedAppButton(
                    onClick = { refundTarget = null },
                    modifier = Modifier.weight(1f),
                    content = { Text("取消") },
                )
                Spacer(Modifier.width(12.dp))
                // The order is read before refundTarget is set to null; swapping those two lines
                // would make the !! throw. Submit stays disabled for input such as "   ", because
                // isNotBlank needs a non-whitespace character.
                AppButton(
                    onClick = {
                        viewModel.applyRefund(refundTarget!!.order, reason)
                        refundTarget = null
                        reason = ""
                    },
                    modifier = Modifier.weight(1f),
                    enabled = reason.isNotBlank(),
                    content = { Text("提交申请") },
                )
            }
        }
    }
}

/**
 * Draws one trade card; it holds no state and reports taps only through the callbacks passed in.
 */
@Composable
private fun TradeRow(
    item: TradeItem,
    isSales: Boolean,
    onComplete: () -> Unit,
    onRefundReview: () -> Unit,
    onDocClick: ((TradeItem) -> Unit)?,
    ) {
    val scheme = MaterialTheme.colorScheme
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = scheme.surfaceVariant),
        elevation = CardDefaults.cardElevation(0.dp),
        border = BorderStroke(0.5.dp, scheme.onSurfaceVariant.copy(alpha = 0.18f)),
    ) {
        // Any status not listed is shown as its raw string. For refund_rejected and
        // refund_requested, the role decides the wording, e.g. a rejected refund with role "sales"
        // reads as completed.
        val statusText = when (item.status) {
            "completed" -> "已完成"
            "refunded" -> "已退款给买家"
            "refund_rejected" -> if (item.role == "sales") "已完成" else "退款被驳回"
            "refund_requested" -> if (item.role == "sales") "退款审核中" else "退款待审核"
            else -> item.status
        }
        // Unknown statuses fall back to the success colour; refund_requested uses the errorColor()
        // extension, while a rejected refund seen by a non-sales role uses the scheme's plain
        // error colour.
        val statusColor = when (item.status) {
            "refund_requested" -> scheme.errorColor()
            "refunded" -> scheme.successColor()
            "refund_rejected" -> if (item.role == "sales") scheme.successColor() else scheme.error
            else -> scheme.successColor()
        }
        Column(Modifier.fillMaxWidth().padding(14.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(item.title, fontWeight = FontWeight.Bold, maxLines = 1)
                    Spacer(Modifier.height(4.dp))
                    // The peer line is composed only when isSales is false, so cards with isSales
                    // true show only the title above the price row.
                    if (!isSales) Text("买家：@${item.peer}", color = scheme.onSurfaceVariant, fontSize = 12.sp)
                }
                Text(text = statusText, color = statusColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    Icons.Filled.Sell,
                    null,
                    Modifier.size(14.dp),
                    tint = scheme.primary,
                )
                Spacer(Modifier.width(4.dp))
                Text("${item.coins} 云币", color = scheme.primary, fontSize = 13.sp)
                Spacer(Modifier.width(12.dp))
                Text(text = item.buyAt, color = scheme.onSurfaceVariant, fontSize = 12.sp)
            }

            // 显示退款相关信息（如果有的话）
            if (item.refund.reason.isNotBlank() ||
                item.refund.requestAt.isNotBlank() ||
                item.refund.requestBy.isNotBlank() ||
                item.refund.admin.isNotBlank() ||
                item.refund.handleAt.isNotBlank() ||
                item.refund.note.isNotBlank()
            ) {
                // Reached when at least one of the six refund fields is non-blank; each field then
                // gets its own line, and processing time is listed before the handler.
                Spacer(Modifier.height(6.dp))
                Column {
                    if (item.refund.reason.isNotBlank()) {
                        Text("退款原因：${item.refund.reason}", color = scheme.onSurfaceVariant, fontSize = 12.sp)
                    }
                    if (item.refund.requestAt.isNotBlank()) {
                        Text("申请时间：${item.refund.requestAt}", color = scheme.onSurfaceVariant, fontSize = 12.sp)
                    }
                    if (item.refund.requestBy.isNotBlank()) {
                        Text("申请人：${item.refund.requestBy}", color = scheme.onSurfaceVariant, fontSize = 12.sp)
                    }
                    if (item.refund.handleAt.isNotBlank()) {
                        Text("处理时间：${item.refund.handleAt}", color = scheme.onSurfaceVariant, fontSize = 12.sp)
                    }
                    if (item.refund.admin.isNotBlank()) {
                        Text("处理人：${item.refund.admin}", color = scheme.onSurfaceVariant, fontSize = 12.sp)
                    }
                    if (item.refund.note.isNotBlank()) {
                        Text("处理备注：${item.refund.note}", color = scheme.onSurfaceVariant, fontSize = 12.sp)
                    }
                }
            }

            // The document button needs all three: isSales true, a non-blank doc value and status
            // "completed".
            val showDocButton = isSales && item.doc.isNotBlank() && item.status == "completed"
            // Since showDocButton already implies "completed", the button row appears exactly when
            // isSales is true and the status is "completed" or "refund_requested"; a "refunded"
            // item gets no buttons.
            if (isSales && (showDocButton || item.status == "completed" || item.status == "refund_requested")) {
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.Start) {
                    if (showDocButton) {
                        OutlinedAppButton(
                            onClick = { onDocClick?.invoke(item) },
                            modifier = Modifier.weight(1f),
                            content = { Text("查看私密文档") },
                        )
                        // Whenever the document button is shown the status is "completed", so this
                        // gap always separates it from the refund button that follows.
                        if (item.status == "completed") {
                            Spacer(Modifier.width(10.dp))
                        }
                    }
                    when {
                        // Every button here takes weight 1f, so two buttons split the row in half
                        // and a single one fills it.
                        item.status == "completed" -> {
                            OutlinedAppButton(
                                onClick = onComplete,
                                modifier = Modifier.weight(1f),
                                content = { Text("申请退费") },
                            )
                        }
                        item.status == "refund_requested" -> {
                            OutlinedAppButton(
                                onClick = onRefundReview,
                                modifier = Modifier.weight(1f),
                                content = { Text("撤销退款申请") },
                            )
                        }
                    }
                }
            }
        }
    }
}
