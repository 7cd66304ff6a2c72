/*
 * Static pass-throughs that create a grapheme-cluster segment finder for a text and paint, and add
 * one visible line rectangle to a cursor-anchor info builder.
 */
package app.callbacks;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class CursorAnchorHelper {
    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence charSequence, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(charSequence, paint);
    }

    public static void addVisibleLineBounds(
            CursorAnchorInfo.Builder builder,
            float left,
            float top,
            float right,
            float bottom
    ) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }


    /**
     * The body is empty, so calling it has no effect.
     */
    public static void doNothing() {
    }
}
