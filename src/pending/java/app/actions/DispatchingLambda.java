/*
 * Compose restart lambda shared by two composables; the constructor fixes kind, and kind decides
 * whether invoke() re-renders LimitsScreenKt.LimitItemRow or AccountCenterScreenKt.AccountCard.
 * The fields are typed loosely (Object item, Function onSelect and onAction) so both argument
 * lists fit. invoke() casts them back to the types that kind's composable takes. Each call builds
 * its flags from changedBits with the low bit set.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.data.model.LimitItem;
import cn.syvetix.yunji_app.ui.account.AccountCenterScreenKt;
import cn.syvetix.yunji_app.ui.limits.LimitsScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchingLambda implements Function2 {

    // 0 renders a limit item row, 1 renders the account card.
    public final int kind;
    /**
     * Holds a LimitItem for kind 0 and a String for kind 1; the casts in invoke() rely on the
     * constructor that set kind.
     */
    public final Object item;
    public final boolean flag;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function onSelect;
    public final Function onAction;
    public final int changedBits;

    /**
     * Kind 0 keeps onEdit in onClick and onDelete in onAction, which is the order in which
     * LimitItemRow receives them.
     */
    public DispatchingLambda(LimitItem item, boolean selected, boolean enabled, Function1 onSelect, Function0 onEdit, Function0 onDelete, int changedBits) {
        this.kind = 0;
        this.item = item;
        this.flag = selected;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onClick = onEdit;
        this.onAction = onDelete;
        this.changedBits = changedBits;
    }

    /**
     * Kind 1 stores the two Function2 callbacks in onSelect and onAction, and invoke() casts them
     * back to Function2. A wrong type would raise ClassCastException at invoke time, not at
     * construction.
     */
    public DispatchingLambda(String item, boolean loggedIn, boolean loading, Function0 onCheckUpdate, Function2 onSignIn, Function2 onLogout, int changedBits) {
        this.kind = 1;
        this.item = item;
        this.flag = loggedIn;
        this.enabled = loading;
        this.onClick = onCheckUpdate;
        this.onSelect = onSignIn;
        this.onAction = onLogout;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AccountCenterScreenKt.AccountCard((String) this.item, this.flag, this.enabled, this.onClick, (Function2)this.onSelect, (Function2)this.onAction, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            // The constructors set kind to 0 or 1 only, so kind 0 always lands in this branch.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                LimitsScreenKt.LimitItemRow((LimitItem) this.item, this.flag, this.enabled, (Function1)this.onSelect, this.onClick, (Function0)this.onAction, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }

}
