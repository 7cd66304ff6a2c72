/*
 * Handles an amount picked on the coins screen. If no request is already marked busy, it sets the
 * busy state and passes the view model, amount, context, result state and busy state to
 * BuildersKt.c inside a new CoinsScreenKt$CoinsScreen$6$1$1 block.
 */
package cn.syvetix.yunji_app.ui.coins;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class CoinsAmountHandler implements Function1 {

    public final ContextScope scope;

    public final MutableState busyState;

    public final CoinsViewModel viewModel;

    public final Context context;

    public final MutableState resultState;

    public CoinsAmountHandler(ContextScope scope, MutableState busyState, CoinsViewModel viewModel, Context context, MutableState resultState) {
        this.scope = scope;
        this.busyState = busyState;
        this.viewModel = viewModel;
        this.context = context;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxes the argument, so anything other than a non-null Double throws ClassCastException
        // or NullPointerException.
        double amount = (Double) obj;
        ContextScope scope = this.scope;
        MutableState busyState = this.busyState;
        CoinsViewModel viewModel = this.viewModel;
        Context context = this.context;
        MutableState resultState = this.resultState;
        // 正在处理时忽略重复触发
        if (!((Boolean) busyState.getValue()).booleanValue()) {
            // Set before handing off, so a second call that arrives before anything resets the
            // flag is dropped by the check above; nothing in this class clears it.
            busyState.setValue(true);
            BuildersKt.c(scope, null, null, new CoinsScreenKt$CoinsScreen$6$1$1(viewModel, amount, context, resultState, busyState, null), 3);
        }
        return Unit.INSTANCE;
    }
}
