/*
 * Steps for configuring an Android StaticLayout.Builder. obtainBuilder creates the builder, each
 * apply method sets one option on that shared builder, and build consumes it. Options have to be
 * applied between obtainBuilder and build, because build reads only the settings present at that
 * moment.
 */
package app.callbacks;

import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class StaticLayoutBuilders {


    public static void applyHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency) {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }

    public static void applyMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void applyEllipsizedWidth(StaticLayout.Builder builder, int ellipsizedWidth) {
        builder.setEllipsizedWidth(ellipsizedWidth);
    }

    public static StaticLayout.Builder obtainBuilder(
            Spanned charSequence,
            int end,
            TextPaint paint
    ) {
        // The range always starts at 0 and ends at end, which must lie within the text. With width
        // Integer.MAX_VALUE, lines break only at explicit line breaks unless max lines or
        // ellipsizing limit them.
        return StaticLayout.Builder.obtain(
                charSequence,
                0,
                end,
                paint,
                Integer.MAX_VALUE
        );
    }

    public static void build(StaticLayout.Builder builder) {
        // The StaticLayout returned by Builder.build is not passed back to the caller.
        builder.build();
    }

    public static void applyLineSpacing(
            StaticLayout.Builder builder,
            float spacingAdd,
            float spacingMult
    ) {
        // spacingAdd is an extra amount added to each line and spacingMult scales the line height,
        // in that argument order.
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void applyBreakStrategy(StaticLayout.Builder builder, int strategy) {
        builder.setBreakStrategy(strategy);
    }

    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void applyTextDirection(
            StaticLayout.Builder builder,
            TextDirectionHeuristic textDirectionHeuristic
    ) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static void applyEllipsize(
            StaticLayout.Builder builder,
            TextUtils.TruncateAt ellipsis
    ) {
        builder.setEllipsize(ellipsis);
    }

    public static void applyIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void applyIndents(
            StaticLayout.Builder builder,
            int[] leadingIndents,
            int[] trailingIndents
    ) {
        // Indent arrays go to the builder as given, with no length or null checks here.
        builder.setIndents(leadingIndents, trailingIndents);
    }
}
