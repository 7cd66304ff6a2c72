/*
 * Lets a withdrawal go ahead only when the current amount has reached the minimum. Otherwise it
 * shows a toast with both amounts and the flag true, and onConfirm is not called.
 */
package invite.callbacks;

import cn.syvetix.yunji_app.ui.common.TopToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WithdrawGuard implements Function0<Unit> {
    public final int currentAmount;
    public final int minimumAmount;
    public final Function0 onConfirm;

    public WithdrawGuard(int currentAmount, int minimumAmount, Function0 onConfirm) {
        this.currentAmount = currentAmount;
        this.minimumAmount = minimumAmount;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Unit invoke() {
        int currentAmount = this.currentAmount;
        int minimumAmount = this.minimumAmount;
        // The comparison is strictly less-than, so a current amount of 50 against a minimum of 50
        // confirms, while 49 shows the toast.
        if (currentAmount < minimumAmount) {
            TopToast.show("可提现需满 ¥" + minimumAmount + "（当前 ¥" + currentAmount + (char) 65289, true);
        } else {
            this.onConfirm.invoke();
        }
        return Unit.INSTANCE;
    }
}
