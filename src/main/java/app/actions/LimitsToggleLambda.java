/*
 * Restart lambda for LimitsScreenKt.LimitsToggle. It keeps the visible flag and the changed bits
 * so the Compose runtime can re-run the toggle with the stored flag and the low flag bit forced
 * on.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.limits.LimitsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LimitsToggleLambda implements Function2 {
    public final boolean visible;
    public final int changedBits;

    /**
     * Parameter order is mask first and then state, the opposite of the field order.
     */
    public LimitsToggleLambda(int mask, boolean state) {
        this.visible = state;
        this.changedBits = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerObject = (Composer) composer;
        ((Integer) changed).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0b00000001);
        LimitsScreenKt.LimitsToggle(this.visible, composerObject, updatedChanged);
        return Unit.INSTANCE;
    }
}
