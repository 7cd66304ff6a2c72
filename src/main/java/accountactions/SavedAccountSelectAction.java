/*
 * Passes the name of one saved account to a one-argument callback each time it is invoked; the
 * account and callback are fixed at construction. Both branches are identical, so the branch
 * number does not affect the result.
 */
package accountactions;

import cn.syvetix.yunji_app.data.store.SavedAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SavedAccountSelectAction implements Function0 {
    public final int branch;
    public final Function1 callback;
    public final SavedAccount account;

    public SavedAccountSelectAction(Function1 function1, SavedAccount savedAccount, int i) {
        branch = i;
        this.callback = function1;
        this.account = savedAccount;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (branch) {
            case 0:
                // The name is read at call time rather than at construction, so it is whatever
                // getName returns at that moment.
                String name = this.account.getName();
                this.callback.invoke(name);
                return Unit.INSTANCE;
            default:
                String name2 = this.account.getName();
                this.callback.invoke(name2);
                return Unit.INSTANCE;
        }
    }
}
