/*
 * Static forwarders for text layout: one creates a PrecomputedText.Params builder from a paint,
 * and the other sets whether a StaticLayout builder takes line spacing from fallback fonts.
 */
package compat;

import android.text.TextPaint;

public abstract class TextLayoutHelper {

    public static android.text.PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {

        android.text.PrecomputedText.Params.Builder builder = new android.text.PrecomputedText.Params.Builder(textPaint);

        return builder;
    }

    public static void setFallbackLineSpacing(android.text.StaticLayout.Builder builder, boolean useLineSpacingFromFallbacks) {

        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
    }
}
