/*
 * Recomposes ProfileSection with two double values, an enabled flag and a click callback, all
 * fixed at construction. It casts the first argument to Composer and passes the captured flags
 * with bit 0 set through updateChangedFlags.
 */
package profile.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.profile.ProfileScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileSectionContent implements Function2 {
    public final boolean enabled;
    public final double startValue;
    public final double endValue;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * startValue comes before endValue and both are double, so a call that swaps them compiles but
     * passes the values reversed.
     */
    public ProfileSectionContent(double startValue, double endValue, boolean enabled, Function0 onClick, int changedFlags) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: captured flags of 2 become 3 before updateChangedFlags; the value is computed
        // again on each invoke.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProfileScreenKt.ProfileSection(this.startValue, this.endValue, this.enabled, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
