/*
 * Runs when a swipe ends. It reads the shared offset and resets it to zero. It calls onSwipe with
 * the direction only if the offset had reached the threshold in either direction.
 */
package app.anim;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwipeDismissCheck implements Function0<Unit> {
    public final float threshold;
    public final Function1 onSwipe;
    public final MutableFloatState offset;

    public SwipeDismissCheck(float threshold, Function1 onSwipe, MutableFloatState offset) {
        this.threshold = threshold;
        this.onSwipe = onSwipe;
        this.offset = offset;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        List list = RecycleScreenKt.dateFormatters;
        SnapshotMutableFloatStateImpl mutableFloatState = (SnapshotMutableFloatStateImpl) this.offset;
        // Both checks must read the offset before the reset below; read afterwards, they would see
        // 0, and any positive threshold would never be reached.
        boolean reachedThreshold = Math.abs(mutableFloatState.getFloatValue()) >= this.threshold;
        // Example: with threshold 80 and offset -90, reachedThreshold is true and positive is
        // false, so onSwipe gets false; an offset of exactly 0 counts as positive.
        boolean positive = mutableFloatState.getFloatValue() >= 0.0f;
        mutableFloatState.setFloatValue(0.0f);
        if (reachedThreshold) {
            this.onSwipe.invoke(Boolean.valueOf(positive));
        }
        return Unit.INSTANCE;
    }
}
