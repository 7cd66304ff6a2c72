/*
 * Submits the text in one or two string states to a two-argument callback. Branch 0 passes the
 * first state's string together with a FlagResetAction on the second state, which the callback can
 * invoke later. Any other branch passes the current strings of both states.
 */
package accountactions;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import actions.FlagResetAction;

public final class TwoFieldSubmitAction implements Function0 {
    public final int branch;
    public final Function2 callback;
    public final MutableState firstState;
    public final MutableState secondState;

    public TwoFieldSubmitAction(Function2 function2, MutableState mutableState, MutableState mutableState2, int i) {
        branch = i;
        this.callback = function2;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (branch) {
            case 0:
                String str = (String) this.firstState.getValue();
                // Variant 15 of FlagResetAction writes true to the second state when invoked, so
                // in this branch secondState must hold a Boolean rather than a String.
                FlagResetAction flagResetAction = new FlagResetAction(this.secondState, 15);
                this.callback.invoke(str, flagResetAction);
                return Unit.INSTANCE;
            default:
                String str2 = (String) this.firstState.getValue();
                String str3 = (String) this.secondState.getValue();
                this.callback.invoke(str2, str3);
                return Unit.INSTANCE;
        }
    }
}
