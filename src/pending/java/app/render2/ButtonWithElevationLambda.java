/*
 * Replays an AppSizedButton call on restart from the captured callback, modifier, enabled flag,
 * shape, colors, border, padding, height and content slot. The composer comes from invoke's first
 * argument. The change word is forced through bit 0 and converted, and the defaults mask is passed
 * unchanged.
 */
package app.render2;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import cn.syvetix.yunji_app.ui.common.AppButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonWithElevationLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final ButtonColors colors;
    public final BorderStroke border;
    public final PaddingValues contentPadding;
    /**
     * This value is forwarded as given in the slot right after contentPadding.
     */
    public final float height;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    /**
     * elevation is taken as a parameter but stored in no field, so no restart ever sees the value
     * passed here.
     */
    public ButtonWithElevationLambda(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, float height, Function3 content, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.border = border;
        this.contentPadding = contentPadding;
        this.height = height;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int changedInstance = this.changed | 1;
        // null fills the elevation position on every restart. Argument order must track
        // AppSizedButton's signature, since the call is purely positional.
        AppButtonsKt.AppSizedButton(this.onClick, this.modifier, this.enabled, this.shape, this.colors, null, this.border, this.contentPadding, this.height, this.content, (androidx.compose.runtime.Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedInstance), this.defaults);
        return Unit.INSTANCE;
    }
}
