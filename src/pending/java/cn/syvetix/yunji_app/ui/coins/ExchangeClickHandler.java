/*
 * Validates the coins exchange form and submits it. The amount text must parse to a positive int,
 * and StringsKt.w on the account text must return false; otherwise a toast names the problem and
 * nothing is submitted. When both checks pass, the submitting state is set and the amount, account
 * state, done callback and submitting state go to BuildersKt.c inside a new exchange-screen block.
 */
package cn.syvetix.yunji_app.ui.coins;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.common.TopToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class ExchangeClickHandler implements Function0 {

    public final ContextScope scope;

    public final MutableState amountState;

    public final MutableState accountState;

    public final MutableState submittingState;

    public final CoinsViewModel viewModel;

    public final Function0 onDone;

    public ExchangeClickHandler(ContextScope scope, MutableState amountState, MutableState accountState, MutableState submittingState, CoinsViewModel viewModel, Function0 onDone) {
        this.scope = scope;
        this.amountState = amountState;
        this.accountState = accountState;
        this.submittingState = submittingState;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        ContextScope scope = this.scope;
        MutableState amountState = this.amountState;
        MutableState accountState = this.accountState;
        MutableState submittingState = this.submittingState;
        CoinsViewModel viewModel = this.viewModel;
        Function0 onDone = this.onDone;
        Integer intOrNull = StringsKt.toIntOrNull((String) amountState.getValue());
        // Text that does not parse as an int, such as "abc", "1.5" or the out-of-range
        // "99999999999", becomes 0 and lands in the invalid-amount branch, as do "0" and "-3".
        int amount = intOrNull != null ? intOrNull.intValue() : 0;
        if (amount <= 0) {
            TopToast.show("请输入有效的兑换数量", false);
        } else if (StringsKt.w((String) accountState.getValue())) {
            TopToast.show("请填写支付宝收款账号", false);
        } else {
            // This method never reads the flag first, so each valid call sets it and hands off a
            // new block.
            submittingState.setValue(true);
            BuildersKt.c(scope, null, null, new CoinsExchangeScreenKt$CoinsExchangeScreen$2$1$3$1$1(viewModel, amount, accountState, onDone, submittingState, null), 3);
        }
        return Unit.INSTANCE;
    }
}
