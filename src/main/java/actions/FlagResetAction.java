/*
 * Writes a fixed value into one MutableState when invoked, with the value chosen by the branch
 * number given at construction. A branch writes true, false, null or one of two provider strings,
 * so the state's type must match: a Boolean for the true and false branches, a nullable state for
 * the null ones, and a String for the provider branches. Many numbers write the same value;
 * callers pick one by number, for example TwoFieldSubmitAction uses 15 to set true.
 */
package actions;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResetAction implements Function0 {
    public final int branch;
    public final MutableState state;

    public FlagResetAction(MutableState mutableState, int i) {
        branch = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        // Branches 0, 11 to 16 and 19 to 21 set true. Branches 1 to 4, 8, 17, 18, 22 and 27 set
        // false. Branches 5 to 7, 23 to 26 and 28 set null. Branches 9 and 10 write the strings
        // wechat and qq.
        switch (branch) {
            case 0:
                state.setValue(Boolean.TRUE);
                return unit;
            case 1:
                state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                state.setValue(null);
                return unit;
            case 6:
                state.setValue(null);
                return unit;
            case 7:
                state.setValue(null);
                return unit;
            case 8:
                state.setValue(Boolean.FALSE);
                return unit;
            case 9:
                state.setValue("wechat");
                return unit;
            case 10:
                state.setValue("qq");
                return unit;
            case 11:
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                state.setValue(Boolean.TRUE);
                return unit;
            case 13:
                state.setValue(Boolean.TRUE);
                return unit;
            case 14:
                state.setValue(Boolean.TRUE);
                return unit;
            case 15:
                state.setValue(Boolean.TRUE);
                return unit;
            case 16:
                state.setValue(Boolean.TRUE);
                return unit;
            case 17:
                state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                state.setValue(Boolean.FALSE);
                return unit;
            case 19:
                state.setValue(Boolean.TRUE);
                return unit;
            case 20:
                state.setValue(Boolean.TRUE);
                return unit;
            case 21:
                state.setValue(Boolean.TRUE);
                return unit;
            case 22:
                state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                state.setValue(null);
                return unit;
            case 24:
                state.setValue(null);
                return unit;
            case 25:
                state.setValue(null);
                return unit;
            case 26:
                state.setValue(null);
                return unit;
            case 27:
                state.setValue(Boolean.FALSE);
                return unit;
            case 28:
                state.setValue(null);
                return unit;
            // Any number outside 0 to 28, negative numbers included, lands here and clears the
            // state to null.
            default:
                state.setValue(null);
                return unit;
        }
    }
}
