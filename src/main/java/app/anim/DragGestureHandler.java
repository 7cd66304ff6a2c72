/*
 * Handles one drag step. It marks the pointer change consumed and moves a shared offset by the
 * drag amount times a damping scale. It then clamps the offset to plus or minus maxOffset. An
 * armed flag turns on with one haptic pulse when the offset first reaches the limit. The flag
 * turns off only after the offset falls below 85 percent of the limit, so small movement near the
 * edge does not pulse again.
 */
package app.anim;

import android.view.View;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.ui.input.pointer.PointerInputChange;

import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class DragGestureHandler implements Function2<PointerInputChange, Float, Unit> {
    public final float maxOffset;
    public final View view;
    public final MutableFloatState offset;
    public final MutableState isArmed;

    public DragGestureHandler(float maxOffset, View view, MutableFloatState offset, MutableState isArmed) {
        this.maxOffset = maxOffset;
        this.view = view;
        this.offset = offset;
        this.isArmed = isArmed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(PointerInputChange pointerInputChange, Float obj2) {
        float dragAmount = obj2.floatValue();
        // Marks this movement consumed so other pointer handlers that check consumption ignore it.
        pointerInputChange.consume();
        List list = RecycleScreenKt.dateFormatters;
        SnapshotMutableFloatStateImpl mutableFloatState = (SnapshotMutableFloatStateImpl) this.offset;
        // Drag scale rises from 0.5 to 1.0 as the offset approaches the limit
        float dragScale = RangesKt.coerceIn((Math.abs(mutableFloatState.getFloatValue()) / this.maxOffset * 0.5f) + 0.5f, 0.5f, 1.0f);
        float max = this.maxOffset;
        // Example: a drag of 20 at scale 0.7 adds 14, moving 40 to 54; any sum beyond 100 or below
        // -100 is clamped to that bound.
        mutableFloatState.setFloatValue(RangesKt.coerceIn((dragAmount * dragScale) + mutableFloatState.getFloatValue(), -max, max));
        float limit = this.maxOffset;
        MutableState mutableState = this.isArmed;
        // The not-yet-armed check makes the pulse fire once per arming, not on every step spent at
        // the limit.
        if (Math.abs(mutableFloatState.getFloatValue()) >= limit && !((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(true);
            this.view.performHapticFeedback(1);
        } else if (Math.abs(mutableFloatState.getFloatValue()) < limit * 0.85f) {
            mutableState.setValue(false);
        }
        return Unit.INSTANCE;
    }
}
