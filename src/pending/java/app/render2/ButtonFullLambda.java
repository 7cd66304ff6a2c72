/*
 * Captures every argument of one AppFullButton call and replays them when Compose restarts that
 * button's scope. Unlike the smaller button wrappers, it carries two change-flag words, changed
 * and changed1, because AppFullButton takes both. invoke forces only the first word, converts both
 * with updateChangedFlags, and passes them along with defaults. Positions must match
 * AppFullButton's parameter list exactly, since the call is positional.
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

public final class ButtonFullLambda implements Function2 {
    public final boolean loading;
    public final boolean outlined;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final ButtonColors colors;
    public final ButtonElevation elevation;
    public final BorderStroke border;
    public final PaddingValues contentPadding;
    /**
     * This is a raw float forwarded as the height argument; no conversion happens here.
     */
    public final float height;
    public final Function3 content;
    public final int changed;
    /**
     * This is the second change-flag word. It goes through updateChangedFlags but never gets the
     * force bit.
     */
    public final int changed1;
    public final int defaults;

    /**
     * elevation is stored and passed back in its position on restart.
     */
    public ButtonFullLambda(boolean loading, boolean outlined, Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, float height, Function3 content, int changed, int changed1, int defaults) {
        this.loading = loading;
        this.outlined = outlined;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.contentPadding = contentPadding;
        this.height = height;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the first word gets bit 0. For example, changed 4 (binary 100) becomes 5 (binary
        // 101) before conversion, while changed1 is converted as recorded.
        int changedInstance = this.changed | 1;
        AppButtonsKt.AppFullButton(this.loading, this.outlined, this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.border, this.contentPadding, this.height, this.content, (androidx.compose.runtime.Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedInstance), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
