/*
 * Static helpers that build or configure Android text layout objects, each a direct pass-through
 * to one platform constructor, builder or call, with no state kept between calls.
 */
package app.text.layout;

public abstract class LayoutFactory {
    /**
     * Takes fallbackLineSpacing before ellipsize and ellipsizedWidth but hands it to the
     * BoringLayout constructor last, so callers must follow this method's parameter order, not the
     * constructor's.
     */
    public static android.text.BoringLayout createBoringLayout(
            CharSequence text,
            android.text.TextPaint paint,
            int width,
            android.text.Layout.Alignment align,
            float spacingMultiplier,
            float spacingAdd,
            android.text.BoringLayout.Metrics metrics,
            boolean includePad,
            boolean fallbackLineSpacing,
            android.text.TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth
    ) {
        return new android.text.BoringLayout(
                text,
                paint,
                width,
                align,
                spacingMultiplier,
                spacingAdd,
                metrics,
                includePad,
                ellipsize,
                ellipsizedWidth,
                fallbackLineSpacing
        );
    }

    public static android.text.BoringLayout.Metrics measureBoringMetrics(
            CharSequence text,
            android.text.TextPaint paint,
            android.text.TextDirectionHeuristic textDir
    ) {
        // Requests fallback line spacing and passes null metrics so isBoring allocates a new
        // Metrics; the result is null when the text cannot be laid out as one boring line, for
        // instance when it holds a line break.
        return android.text.BoringLayout.isBoring(
                text,
                paint,
                textDir,
                true,
                null
        );
    }

    public static android.graphics.text.LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new android.graphics.text.LineBreakConfig.Builder();
    }

    public static android.view.inputmethod.EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new android.view.inputmethod.EditorBoundsInfo.Builder();
    }

    public static void setLineBreakConfig(android.text.StaticLayout.Builder builder, android.graphics.text.LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }
}
