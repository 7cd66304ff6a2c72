package app.lambdas;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 sets the state to 0 and every other mode sets 1. An unknown mode therefore behaves like mode
 * 1.
 */
public final class IntStateReset implements Function0 {
    public final int mode;
    public final MutableIntState state;

    public IntStateReset(MutableIntState mutableIntState, int i) {
        this.mode = i;
        this.state = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.setIntValue(0);
                return Unit.INSTANCE;
            default:
                this.state.setIntValue(1);
                return Unit.INSTANCE;
        }
    }
}
