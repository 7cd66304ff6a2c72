/*
 * Callback that calls QuotaDonutCard again with the captured segment and the composer it is given.
 */
package cn.syvetix.yunji_app.ui.usage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UsageScreenComposable implements Function2 {
    public final UsageSeg $seg;
    public final int $$changed;

    public UsageScreenComposable(UsageSeg seg, int changed) {
        this.$seg = seg;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets the lowest flag bit before updateChangedFlags adjusts the value, e.g.
        // saved flags of 6 become 7.
        UsageScreenKt.QuotaDonutCard(this.$seg, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
