/*
 * Captures the arguments of one SoraEditorHost call and replays that call whenever Compose invokes
 * it with a Composer. These are the MutableState holder, the text, the change callback, the
 * enabled, line, font and wrap settings, the language and the read-only flag.
 */
package app.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.editor.SoraEditorHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SoraEditorHostInvoker implements Function2 {
    public final int $$changed;
    /**
     * Default mask passed through unchanged, telling SoraEditorHost which optional parameters were
     * left at their defaults in the first call.
     */
    public final int $$default;
    public final String $language;
    public final MutableState $stateHolder;
    /**
     * A boxed Integer, so null is a possible value and reaches SoraEditorHost as it is.
     */
    public final Integer $maxLines;
    public final String $text;
    public final Function1 $onValueChange;
    public final boolean $enabled;
    public final float $fontSize;
    public final boolean $wrap;
    public final boolean $readOnly;

    public SoraEditorHostInvoker(MutableState stateHolder, String text, Function1 onValueChange, boolean enabled, Integer maxLines, float fontSize, boolean wrap, String language, boolean readOnly, int changed, int defaultMask) {
        this.$stateHolder = stateHolder;
        this.$text = text;
        this.$onValueChange = onValueChange;
        this.$enabled = enabled;
        this.$maxLines = maxLines;
        this.$fontSize = fontSize;
        this.$wrap = wrap;
        this.$language = language;
        this.$readOnly = readOnly;
        this.$$changed = changed;
        this.$$default = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object intValue) {
        Composer composer = (Composer) obj;
        intValue.getClass();
        // Forces the rerun: with bit 0 set in the changed mask, SoraEditorHost runs its body
        // instead of skipping.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Integer maxLines = this.$maxLines;
        boolean readOnly = this.$readOnly;
        int defaultMask = this.$$default;
        SoraEditorHostKt.SoraEditorHost(this.$stateHolder, this.$text, this.$onValueChange, this.$enabled, maxLines, this.$fontSize, this.$wrap, this.$language, readOnly, composer, changed, defaultMask);
        return Unit.INSTANCE;
    }
}
