/*
 * Handler that confirms a VIP plan order: it clears the plan held in the dialog state, sets the
 * view model's ordering flag, then hands the scope, view model, plan and context to
 * launchVipOrder.
 */
package cn.syvetix.yunji_app.ui.vip;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class VipOrderAction implements Function0 {
    public final Context $context;
    public final MutableState $dialogPlan$delegate;
    public final VipPlan $plan;
    public final CoroutineScope $scope;
    public final VipViewModel $viewModel;

    public VipOrderAction(VipViewModel viewModel, CoroutineScope scope, MutableState dialogPlan, VipPlan plan, Context context) {
        this.$viewModel = viewModel;
        this.$scope = scope;
        this.$dialogPlan$delegate = dialogPlan;
        this.$plan = plan;
        this.$context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Clearing to null first means the dialog state no longer holds the plan, even if the
        // later steps throw.
        this.$dialogPlan$delegate.setValue(null);
        VipViewModel viewModel = this.$viewModel;
        // Ordering is set before the work is handed off, so it is already true when that work
        // begins.
        viewModel.setOrdering(true);
        // The order work (the compiled screen's coroutine class) is launched by VipScreenKt.
        VipScreenKt.launchVipOrder(this.$scope, viewModel, this.$plan, this.$context);
        return Unit.INSTANCE;
    }
}
