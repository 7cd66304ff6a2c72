/*
 * Writes an int taken from a single argument into a Compose int state by calling j on its snapshot
 * implementation. The state must be a SnapshotMutableIntStateImpl or the cast fails.
 */
package app.lambdas;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.ui.unit.IntSize;

import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateUpdater implements Function1 {
    public final int mode;
    public final MutableIntState state;

    public IntStateUpdater(MutableIntState mutableIntState, int i) {
        this.mode = i;
        this.state = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MutableIntState mutableIntState = this.state;
        switch (this.mode) {
            case 0:
                ((SnapshotMutableIntStateImpl) mutableIntState).j(((Integer) obj).intValue());
                return unit;
            default:
                List list = RecycleScreenKt.recycleItems;
                // The width sits in the upper 32 bits of the packed size.
                ((SnapshotMutableIntStateImpl) mutableIntState).j((int) (((IntSize) obj).packedValue >> 32));
                return unit;
        }
    }
}
