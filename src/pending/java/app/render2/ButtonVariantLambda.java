/*
 * Serves as the restart block for two button composables, chosen by variant: 0 redraws
 * AppPrimaryButton and any other value redraws AppSecondaryButton. Both calls get the same stored
 * arguments, with null in the elevation position. They also get the composer cast from invoke's
 * first argument, a forced change word and the saved defaults mask. The secondary path
 * additionally requires content to be a ComposableLambdaImpl.
 */
package app.render2;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import cn.syvetix.yunji_app.ui.common.AppButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonVariantLambda implements Function2 {
    /**
     * This is set from the constructor's last argument. Only 0 is singled out, so 1, 2 or -1 all
     * select the secondary button.
     */
    public final int variant;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final ButtonColors colors;
    public final BorderStroke border;
    public final PaddingValues contentPadding;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    /**
     * The elevation parameter is accepted here but kept in no field, so invoke cannot pass it on.
     */
    public ButtonVariantLambda(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, Function3 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.border = border;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                int changedInstance = this.changed | 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // This is the primary button path. The sixth argument is null whatever elevation
                // the constructor received.
                AppButtonsKt.AppPrimaryButton(this.onClick, this.modifier, this.enabled, this.shape, this.colors, null, this.border, this.contentPadding, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                int changedInstance = this.changed | 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // The cast throws ClassCastException if content holds a Function3 that is not a
                // ComposableLambdaImpl. Case 0 has no such cast, so the same object can work with
                // variant 0 and fail with variant 1.
                AppButtonsKt.AppSecondaryButton(this.onClick, this.modifier, this.enabled, this.shape, this.colors, null, this.border, this.contentPadding, (ComposableLambdaImpl) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
