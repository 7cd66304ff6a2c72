/*
 * Stores the text, base font size in sp, modifier and background flag of one HtmlPreview call. It
 * makes that call again with the Composer that Compose supplies when the preview must be redrawn.
 */
package app.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cn.syvetix.yunji_app.ui.editor.PreviewBuilderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewBuilderInvoker implements Function2 {
    public final int $$changed;
    /**
     * Plain int, forwarded to HtmlPreview with no range check.
     */
    public final int $baseFontSizeSp;
    public final Modifier $modifier;
    public final String $text;
    public final boolean $usePreBackground;

    public PreviewBuilderInvoker(String text, int baseFontSizeSp, Modifier modifier, boolean usePreBackground, int changed) {
        this.$text = text;
        this.$baseFontSizeSp = baseFontSizeSp;
        this.$modifier = modifier;
        this.$usePreBackground = usePreBackground;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object intValue) {
        Composer composer = (Composer) obj;
        intValue.getClass();
        // Bit 0 set on the stored mask forces HtmlPreview to run again; a null second argument has
        // already failed just above with NullPointerException.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        boolean usePreBackground = this.$usePreBackground;
        PreviewBuilderKt.HtmlPreview(this.$text, this.$baseFontSizeSp, modifier, usePreBackground, composer, changed);
        return Unit.INSTANCE;
    }
}
