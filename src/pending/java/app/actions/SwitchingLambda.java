/*
 * Compose restart lambda that re-runs one of five composables chosen by kind: LimitsActions (0),
 * RecycleSection (1), VipPlanCard (2), UpdateSheetContent (3) and ExtensionItem (any other value).
 * Two Object slots, value and extra, plus one boolean carry each composable's arguments. The
 * constructor that sets kind also decides what those slots hold, and invoke() casts them back to
 * match. Every branch passes changedBits through updateChangedFlags with the low bit set and
 * returns Unit.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import cn.syvetix.yunji_app.ui.extension.ExtensionCenterScreenKt;
import cn.syvetix.yunji_app.ui.limits.LimitsScreenKt;
import cn.syvetix.yunji_app.ui.limits.LimitsViewModel;
import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;
import cn.syvetix.yunji_app.ui.vip.VipPlan;
import cn.syvetix.yunji_app.ui.vip.VipScreenKt;
import cn.syvetix.yunji_app.update.UpdateSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchingLambda implements Function2 {

    // Selects which composable invoke() renders.
    public final int kind;
    /**
     * Holds a String title for kind 3, a Function0 for kinds 0 and 2, a Function1 for kind 1, or
     * an ImageVector for any other kind.
     */
    public final Object value;
    /**
     * Holds a version name String for kind 3, a VipPlan for kind 2, a ComposableLambdaImpl for
     * kind 1, a LimitsViewModel for kind 0, or a Function1 for any other kind.
     */
    public final Object extra;
    public final boolean flag;
    public final int changedBits;

    public SwitchingLambda(int changedBits, String title, String versionName, boolean allowDownload) {
        this.kind = 3;
        this.value = title;
        this.extra = versionName;
        this.flag = allowDownload;
        this.changedBits = changedBits;
    }

    /**
     * The slots are filled crosswise, with the plan in extra and the refresh callback in value,
     * which is how case 2 reads them back.
     */
    public SwitchingLambda(VipPlan currentPlan, boolean creatingPlanId, Function0 refreshMembership, int changedBits) {
        this.kind = 2;
        this.extra = currentPlan;
        this.flag = creatingPlanId;
        this.value = refreshMembership;
        this.changedBits = changedBits;
    }

    /**
     * The only constructor that can produce kind 0 or a kind outside 1–3. The caller must pass
     * value and extra of the types the matching case casts to; for example, kind 0 needs a
     * Function0 and a LimitsViewModel.
     */
    public SwitchingLambda(Object value, boolean flag, Object extra, int changedBits, int kind) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    public SwitchingLambda(boolean canLoadMore, Function1 loadMore, ComposableLambdaImpl contentHost, int changedBits) {
        this.kind = 1;
        this.flag = canLoadMore;
        this.value = loadMore;
        this.extra = contentHost;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int action = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (action) {
            case 0: {
                // getClass() throws on a null flags argument but otherwise reads nothing; the
                // flags come from changedBits.
                changed.getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                LimitsScreenKt.LimitsActions((Function0)this.value, this.flag, (LimitsViewModel)this.extra, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                RecycleScreenKt.RecycleSection(this.flag, (Function1)this.value, (ComposableLambdaImpl)this.extra, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 2: {
                // This case unboxes the flags instead, which also fails on null, but the result is
                // likewise replaced by changedBits.
                changed.intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                VipScreenKt.VipPlanCard((VipPlan)this.extra, this.flag, (Function0)this.value, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                UpdateSheetKt.UpdateSheetContent((String)this.value, (String)this.extra, this.flag, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
        // Any kind outside 0–3, including negative ones, reaches this point; for example, kind 4
        // renders ExtensionItem with value as its icon and extra as its Function1.
        changed.getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ExtensionCenterScreenKt.ExtensionItem((ImageVector)this.value, this.flag, (Function1)this.extra, composer, updatedChanged);
        return Unit.INSTANCE;
    }

}
