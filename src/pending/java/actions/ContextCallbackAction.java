/*
 * Hands a LinkOpenAction bound to the stored Context to a one-argument callback instead of running
 * it. Branch 0 passes variant 3 and any other branch variant 4; each starts a background
 * image-saving thread when invoked, so the callback decides whether and when that happens.
 */
package actions;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextCallbackAction implements Function0 {
    public final int branch;
    public final Function1 callback;
    public final Context context;

    public ContextCallbackAction(Function1 function1, Context context, int i) {
        branch = i;
        this.callback = function1;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.callback;
        Context context = this.context;
        switch (branch) {
            case 0:
                function1.invoke(new LinkOpenAction(context, 3));
                return unit;
            default:
                function1.invoke(new LinkOpenAction(context, 4));
                return unit;
        }
    }
}
