/*
 * Re-creates an AppBasicButton call from captured arguments when Compose reruns that scope. The
 * click callback, modifier, enabled flag, shape, colors, padding and content slot go back in their
 * original order. They are joined by the composer supplied to invoke, a forced change word and the
 * saved defaults mask.
 */
package app.render2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import cn.syvetix.yunji_app.ui.common.AppButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final ButtonColors colors;
    public final PaddingValues contentPadding;
    public final Function3 content;
    public final int changed;
    /**
     * This mask records which parameters used their defaults in the first call. It is passed
     * unchanged so those parameters stay defaulted on restart.
     */
    public final int defaults;

    public ButtonLambda(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, PaddingValues contentPadding, Function3 content, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // For example, changed 8 (binary 1000) becomes 9 (binary 1001), which marks the rerun as
        // forced before updateChangedFlags processes it.
        int changedInstance = this.changed | 1;
        AppButtonsKt.AppBasicButton(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.contentPadding, this.content, (androidx.compose.runtime.Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedInstance), this.defaults);
        return Unit.INSTANCE;
    }
}
