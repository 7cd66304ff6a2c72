package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wraps an action behind a boolean captured at construction. The condition is fixed, so each
 * instance either always or never runs its action.
 */
public final class ConditionalInvoker implements Function0 {

    public final boolean condition;
    public final Function0 action;
    public final int mode;

    public ConditionalInvoker(boolean condition, int mode, Function0 action) {
        this.mode = mode;
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Mode 0 runs the action when the condition is false; any other mode runs it when the condition is true.
        switch (mode) {
            case 0: {
                if (!condition) {
                    action.invoke();
                }
                break;
            }
            default: {
                if (condition) {
                    action.invoke();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

}
