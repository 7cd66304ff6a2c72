/*
 * Handles dismissing and submitting a redeem-code input through one callback that takes a string.
 * The shared state holds a Boolean in mode 0 and is read as a String in the other modes.
 */
package app.lambdas;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.common.TopToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class RedeemCodeAction implements Function0 {
    public final int mode;
    public final Function1 onResult;
    public final MutableState state;

    public RedeemCodeAction(Function1 function1, MutableState mutableState, int i) {
        this.mode = i;
        this.onResult = function1;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.onResult;
        MutableState mutableState = this.state;
        switch (this.mode) {
            case 0:
                // The state is cleared before the callback runs, so the callback already sees
                // false. The callback then receives an empty string.
                mutableState.setValue(Boolean.FALSE);
                function1.invoke("");
                return unit;
            case 1:
                // If the text is empty after trimming, a top toast is shown and onResult is
                // never called.
                if (StringsKt.trim((String) mutableState.getValue()).toString().length() == 0) {
                    TopToast.show("请输入兑换码", false);
                } else {
                    // The untrimmed text is passed on: "  AB12 " reaches the callback with its
                    // spaces, while "   " trims to length 0 and stops at the toast.
                    function1.invoke((String) mutableState.getValue());
                }
                return unit;
            default:
                // Any mode other than 0 or 1 forwards the text with no emptiness check.
                function1.invoke((String) mutableState.getValue());
                return unit;
        }
    }
}
