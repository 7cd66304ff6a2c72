/*
 * Adapts a Kotlin two-argument function into Android's Layout.TextInclusionStrategy:
 * isSegmentInside passes both rectangles to it and unboxes its Boolean result.
 */
package app.text.layout;

public final class InclusionStrategy implements android.text.Layout.TextInclusionStrategy {
    public final kotlin.jvm.functions.Function2 strategy;

    public InclusionStrategy(kotlin.jvm.functions.Function2 strategy) {
        this.strategy = strategy;
    }

    @Override
    public final boolean isSegmentInside(android.graphics.RectF rect, android.graphics.RectF rectF2) {
        kotlin.jvm.functions.Function2 cb = this.strategy;
        return ((Boolean) cb.invoke(rect, rectF2)).booleanValue();
    }
}
