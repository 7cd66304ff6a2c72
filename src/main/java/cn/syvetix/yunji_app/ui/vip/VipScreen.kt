/*
 * Runs the membership screen. A VipViewModel, built by a factory from the application's profile
 * repository, supplies UiState, and two local states decide which sheet shows. The button in
 * VipPlanSection opens the plan sheet (showPlans); picking a plan closes that sheet and stores the
 * plan in dialogPlan, which opens a ConfirmSheet whose confirm runs VipOrderAction. launchVipOrder
 * creates the order, opens its pay URL in another activity and then clears ordering; while
 * ordering is true, the plan button and the plan cards are disabled. A LifecycleObserverDispatcher
 * holding the view model stays registered on the screen's lifecycle owner for as long as the
 * screen is composed.
 */
package cn.syvetix.yunji_app.ui.vip

import app.gallery.DialogVisibilityAction
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.lifecycle.LifecycleObserverDispatcher
import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A membership plan: its id is the `plan` of 创建订单.php. */
data class VipPlan(val id: String, val name: String, val price: String)

/** The plans the server sells (its VIP_PLANS), under the app's plan codes (the keys of the invite page's planLabels). */
val vipPlans = listOf(VipPlan("monthly", "月度会员", "9.9"), VipPlan("yearly", "年度会员", "68"), VipPlan("permanent_500", "永久会员", "198"))

/**
 * The VIP page: status, benefits and the plans (VipLazyListContent); a plan chosen in the sheet is
 * confirmed (VipOrderAction), its order's pay page opens outside the app, and on the return the
 * profile is polled (LifecycleObserverDispatcher kind 0).
 */
@Composable
fun VipScreen(
    onBack: () -> Unit,
    viewModel: VipViewModel = viewModel(factory = VipViewModelFactory((LocalContext.current.applicationContext as YunjiApplication).profileRepository)),
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val showPlans = remember { mutableStateOf(false) }
    val dialogPlan = remember { mutableStateOf<VipPlan?>(null) }
    /**
     * Main.immediate means a launch from a click on the main thread starts at once instead of
     * being posted for later.
     */
    val scope = rememberCoroutineScope { Dispatchers.Main.immediate }
    val owner = LocalLifecycleOwner.current
    /**
     * Keyed on owner and viewModel: a change of either removes the old observer and registers a
     * fresh one, and leaving the screen removes it too, so no lifecycle keeps an observer after
     * the screen has gone.
     */
    DisposableEffect(owner, viewModel) {
        val observer = LifecycleObserverDispatcher(viewModel, 0)
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    Scaffold(topBar = { AppTopBar("会员中心", onBack = onBack) }) { padding ->
        LazyColumn(
            Modifier.padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = VipLazyListContent(MaterialTheme.colorScheme, showPlans, uiState),
        )
    }
    if (showPlans.value) {
        AppBottomSheet(onDismiss = { DialogVisibilityAction(showPlans, 9).invoke() }) {
            Text("选择套餐", style = MaterialTheme.typography.titleLarge)
            // Every plan is offered and each card is disabled while ordering. A tap closes this
            // sheet and moves the plan into dialogPlan, which opens the confirmation below.
            vipPlans.forEach { plan ->
                VipPlanCard(plan, uiState.value.ordering) { showPlans.value = false; dialogPlan.value = plan }
            }
        }
    }
    /**
     * The name and price shown come from the same VipPlan that the confirm button passes to
     * VipOrderAction.
     */
    dialogPlan.value?.let { plan ->
        ConfirmSheet(
            "开通${plan.name}", "需支付 ¥${plan.price}，将打开支付页面完成支付。", "去支付",
            onDismiss = { DialogVisibilityAction(dialogPlan, 10).invoke() }, onConfirm = { VipOrderAction(viewModel, scope, dialogPlan, plan, context).invoke() },
        )
    }
}

/** Creates the plan's order and opens its pay URL outside the app; ordering ends either way. */
fun launchVipOrder(scope: CoroutineScope, viewModel: VipViewModel, plan: VipPlan, context: Context) {
    // Runs in the scope the caller provides, so the work lives only as long as that scope.
    scope.launch {
        // runCatching turns any exception from createVipOrder into the failure toast below,
        // instead of letting it end the coroutine before ordering is reset.
        runCatching { viewModel.createVipOrder(plan.id) }
            .onSuccess { order ->
                val payUrl = order.payUrl
                // A null or empty payUrl is reported with an error toast, and no activity is
                // started.
                if (payUrl.isNullOrEmpty()) TopToast.show("未获取到支付链接，请稍后重试", true)
                else context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)))
            }
            .onFailure { TopToast.show(it.toFriendlyMessage(), true) }
        // Placed after both branches, so ordering is reset after a success, a missing URL and a
        // failure alike. Without it, the plan button (enabled = !ordering) would stay disabled.
        viewModel.setOrdering(false)
    }
}

@Composable
private fun VipCard(colorScheme: ColorScheme, content: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = colorScheme.surfaceContainerLow)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) { content() }
    }
}

@Composable
fun VipStatusSection(colorScheme: ColorScheme, uiState: State<VipViewModel.UiState>) {
    val state = uiState.value
    val profile = state.profile
    VipCard(colorScheme) {
        // isVip == true is false for a null profile, so the title shows 普通用户 until a profile has
        // loaded.
        Text(if (profile?.isVip == true) profile.vipType else "普通用户", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
        // Order matters here. A missing profile shows 加载中… while loading, otherwise the error or
        // an empty line; for example, profile null, loading false and error null give "". Only a
        // loaded profile reaches the isVip branch.
        val line = when {
            profile == null && state.loading -> "加载中…"
            profile == null -> state.error ?: ""
            profile.isVip -> profile.vipStatusText
            else -> "尚未开通会员"
        }
        Text(line, color = colorScheme.onSurfaceVariant)
    }
}

@Composable
fun VipBenefitsSection(colorScheme: ColorScheme) {
    VipCard(colorScheme) {
        Text("会员权益", style = MaterialTheme.typography.titleMedium)
        listOf("全部主题色与编辑器主题", "密钥保护与更改加密模式", "解密代码示例").forEach {
            Text("· $it", color = colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
fun VipLifetimeSection(colorScheme: ColorScheme, uiState: State<VipViewModel.UiState>) {
    VipCard(colorScheme) {
        // With no loaded profile, the type shown defaults to 永久会员.
        Text("您已是${uiState.value.profile?.vipType ?: "永久会员"}，无需续费", color = colorScheme.primary)
    }
}

/** The plan section: its button opens the plan sheet ([selectedPlan] is that sheet's visibility). */
@Composable
fun VipPlanSection(colorScheme: ColorScheme, uiState: State<VipViewModel.UiState>, selectedPlan: MutableState<Boolean>) {
    // Read once, so the enabled flag and the label below always agree.
    val ordering = uiState.value.ordering
    VipCard(colorScheme) {
        // Lists every plan in vipPlans, giving 月度会员 ¥9.9 / 年度会员 ¥68 / 永久会员 ¥198.
        Text(vipPlans.joinToString(" / ") { "${it.name} ¥${it.price}" }, color = colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(4.dp))
        AppButton(onClick = { DialogVisibilityAction(selectedPlan, 11).invoke() }, modifier = Modifier.fillMaxWidth(), enabled = !ordering) {
            Text(if (ordering) "正在创建订单…" else "开通会员")
        }
    }
}

@Composable
fun VipPlanCard(plan: VipPlan, ordering: Boolean, onClick: () -> Unit) {
    // Disabled while ordering, so no second plan can be chosen while an order is being created.
    // The top padding comes before clickable, so the 12 dp gap above each card is not part of the
    // tap area.
    Card(Modifier.fillMaxWidth().padding(top = 12.dp).clickable(enabled = !ordering, onClick = onClick)) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(plan.name, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            Text("¥${plan.price}", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold)
        }
    }
}
