/*
 * One restart class is shared by two composables. The constructor that takes a String builds
 * variant 0, which redraws MarkdownText. The one that takes a DocsViewModel builds variant 1,
 * which redraws DocsScreen. The four Object fields hold different types in each variant, and
 * invoke casts them back according to variant. A field's content therefore only makes sense
 * together with the constructor that set it.
 */
package app.render2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import cn.syvetix.yunji_app.ui.common.MarkdownRendererKt;
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt;
import cn.syvetix.yunji_app.ui.docs.DocsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int variant;
    /**
     * In variant 0 this is the markdown String; in variant 1 it is the Function2 passed as
     * DocsScreen's first argument.
     */
    public final Object content;
    /**
     * This holds a Modifier in variant 0 and a Function0 in variant 1.
     */
    public final Object modifier;
    /**
     * This holds a Color in variant 0 and a Function0 in variant 1.
     */
    public final Object textColor;
    /**
     * In variant 1 this field holds the DocsViewModel, not a color.
     */
    public final Object backgroundColor;
    public final Function1 onLinkClick;
    public final int changed;
    public final int defaults;

    public ContentLambda(String content, Modifier modifier, Color textColor, Color backgroundColor, Function1 onLinkClick, int changed, int defaults) {
        // Fixed at 0 so that invoke takes the MarkdownText case.
        this.variant = 0;
        this.content = content;
        this.modifier = modifier;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.onLinkClick = onLinkClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ContentLambda(Function2 content, Function0 modifier, Function0 textColor, Function1 onLinkClick, DocsViewModel viewModel, int changed, int defaults) {
        // Fixed at 1; invoke routes every nonzero value to DocsScreen.
        this.variant = 1;
        this.content = content;
        this.modifier = modifier;
        this.textColor = textColor;
        this.onLinkClick = onLinkClick;
        // The view model is stored in backgroundColor because that Object slot has no other use in
        // this variant. invoke reads it back from there.
        this.backgroundColor = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                int changedInstance = this.changed | 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                MarkdownRendererKt.MarkdownText((String) this.content, (Modifier) this.modifier, (Color) this.textColor, (Color) this.backgroundColor, this.onLinkClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                int changedInstance = this.changed | 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Each cast matches what the second constructor stored. Only the constructors set
                // variant, so these casts line up with the stored types.
                DocsScreenKt.DocsScreen((Function2) this.content, (Function0) this.modifier, (Function0) this.textColor, this.onLinkClick, (DocsViewModel) this.backgroundColor, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
