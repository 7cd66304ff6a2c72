/*
 * Static wrappers for text cursor lookup, RenderNode creation and offsetting, a blended canvas
 * fill and the force-dark opt-out. Each one forwards to a single platform call.
 */
package app.callbacks;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.RenderNode;
import android.text.TextPaint;
import android.view.View;

public abstract class RenderNodeUtils {


    public static int findTextRunCursorNext(
            TextPaint paint,
            CharSequence text,
            int start,
            int end
    ) {
        // The context spans from 0 to start, the offset is end, and the direction is
        // left-to-right. The two cursor helpers differ only in the final option, 2 here and 0 in
        // findTextRunCursor.
        return paint.getTextRunCursor(text, 0, start, false, end, 2);
    }


    public static RenderNode createRenderNode() {
        return new RenderNode("Compose");
    }

    public static void drawColorWithBlendMode(Canvas canvas, BlendMode mode) {
        // Fills the whole canvas with color value 0, combined through the given blend mode.
        canvas.drawColor(0, mode);
    }

    public static void offsetVertically(RenderNode renderNode, int delta) {
        renderNode.offsetTopAndBottom(delta);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static boolean enableOverlappingRendering(RenderNode renderNode) {
        return renderNode.setHasOverlappingRendering(true);
    }

    public static int findTextRunCursor(TextPaint paint, CharSequence text, int start, int end) {
        return paint.getTextRunCursor(text, 0, start, false, end, 0);
    }

    public static void offsetHorizontally(RenderNode renderNode, int distance) {
        renderNode.offsetLeftAndRight(distance);
    }
}
