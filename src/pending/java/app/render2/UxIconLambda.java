/*
 * Replays an IconLabel call with its stored text, tint, modifier and icon when Compose restarts
 * that scope. The constructor and the call each use their own argument order. A change to
 * IconLabel's signature must therefore be mirrored in the positions used in invoke.
 */
package app.render2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import cn.syvetix.yunji_app.ui.common.UxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UxIconLambda implements Function2 {
    public final String text;
    public final long tint;
    public final Modifier modifier;
    public final ImageVector icon;
    public final int changed;
    public final int defaults;

    /**
     * This constructor takes the flags first and the text last, which is not the field order.
     */
    public UxIconLambda(int changed, int defaults, long tint, Modifier modifier, ImageVector icon, String text) {
        this.text = text;
        this.tint = tint;
        this.modifier = modifier;
        this.icon = icon;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int changedInstance = this.changed | 1;
        // IconLabel expects the converted flags, defaults and tint before the composer, then the
        // modifier, icon and text.
        UxKt.IconLabel(RecomposeScopeImplKt.updateChangedFlags(changedInstance), this.defaults, this.tint, (androidx.compose.runtime.Composer) obj, this.modifier, this.icon, this.text);
        return Unit.INSTANCE;
    }
}
