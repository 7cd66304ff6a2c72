package app.lambdas;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 passes 0 to j and every other mode passes 1. An unknown mode therefore behaves like mode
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
                ((SnapshotMutableIntStateImpl) this.state).j(0);
                return Unit.INSTANCE;
            default:
                ((SnapshotMutableIntStateImpl) this.state).j(1);
                return Unit.INSTANCE;
        }
    }
}
