/*
 * Turns a one-argument Boolean callback into a two-argument call by putting a fixed flag in front
 * of the value. Kind 0 puts TRUE first, and any other kind puts FALSE first.
 */
package app.ui.keyedit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanDispatcher implements Function1 {
    public final int kind;
    public final Function2 callback;

    public BooleanDispatcher(int kind, Function2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object valueArg) {
        switch (this.kind) {
            case 0:
                ((Boolean) valueArg).getClass();
                Boolean bool = Boolean.TRUE;
                this.callback.invoke(bool, (Boolean) valueArg);
                return Unit.INSTANCE;
            default:
                ((Boolean) valueArg).getClass();
                Boolean bool2 = Boolean.FALSE;
                this.callback.invoke(bool2, (Boolean) valueArg);
                return Unit.INSTANCE;
        }
    }
}
