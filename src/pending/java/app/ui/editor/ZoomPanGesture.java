/*
 * Transform-gesture handler that applies pinch zoom and pan to three float states holding the
 * scale and the x and y offsets. Each event multiplies the stored scale by the zoom factor and
 * clamps the product with coerceIn. It then either adds to the offsets or resets them to zero,
 * depending on whether the result is above 1.
 */
package app.ui.editor;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class ZoomPanGesture implements Function4 {
    public final MutableFloatState scale;
    public final MutableFloatState offsetX;
    public final MutableFloatState offsetY;

    public ZoomPanGesture(MutableFloatState scale, MutableFloatState offsetX, MutableFloatState offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object centroidArg, Object panArg, Object zoomArg, Object rotationArg) {
        Offset centroid = (Offset) centroidArg;
        Offset pan = (Offset) panArg;
        float zoom = (Float) zoomArg;
        Float rotation = (Float) rotationArg;
        // Scale is kept between 1x and 6x; panning only applies while zoomed in
        SnapshotMutableFloatStateImpl scaleState = (SnapshotMutableFloatStateImpl) this.scale;
        // Example: a stored scale of 2 with zoom 4 gives 8, which coerceIn lowers to 6; a scale of
        // 1.2 with zoom 0.5 gives 0.6, which is raised to 1.
        scaleState.j(RangesKt.coerceIn(scaleState.i() * zoom, 1.0f, 6.0f));
        float currentScale = scaleState.i();
        MutableFloatState xState = this.offsetX;
        MutableFloatState yState = this.offsetY;
        // At exactly 1 both offsets are zeroed, so content shown unzoomed always has zero offset.
        if (currentScale > 1.0f) {
            SnapshotMutableFloatStateImpl xImpl = (SnapshotMutableFloatStateImpl) xState;
            // While zoomed in, values taken from the pan are added to the existing offsets on
            // every event, so movement accumulates.
            xImpl.j(xImpl.i() + Offset.e(pan.a));
            SnapshotMutableFloatStateImpl yImpl = (SnapshotMutableFloatStateImpl) yState;
            yImpl.j(yImpl.i() + Offset.f(pan.a));
        } else {
            ((SnapshotMutableFloatStateImpl) xState).j(0.0f);
            ((SnapshotMutableFloatStateImpl) yState).j(0.0f);
        }
        return Unit.INSTANCE;
    }
}
