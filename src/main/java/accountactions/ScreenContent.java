/*
 * Re-invokes one of two Compose screen functions with arguments stored at construction, acting as
 * the (Composer, Integer) function Compose calls to recompose a scope. The constructor taking a
 * List builds branch 0, which draws the account switcher sheet. The constructor taking a KeyItem
 * builds branch 1, which draws a key card with a clipboard manager. Shared fields hold different
 * types per branch, so each branch casts them back to what its own constructor stored.
 */
package accountactions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.ClipboardManager;

import cn.syvetix.yunji_app.data.model.KeyItem;
import cn.syvetix.yunji_app.ui.account.AccountCenterScreenKtKt;
import cn.syvetix.yunji_app.ui.keys.KeysScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final int branch;
    public final boolean enabled;
    /**
     * The changed-flags value from the original call, replayed on every recomposition.
     */
    public final int flags;
    /**
     * The account List in branch 0, the KeyItem in branch 1.
     */
    public final Object item;
    // Function1 for the account switcher, Function0 for the key card
    public final Function onAction;
    public final Function0 onClick;
    public final Function0 onDismiss;
    // Function1 for the account switcher, Function2 for the key card
    public final Function onSelect;
    /**
     * The String argument in branch 0, the ClipboardManager in branch 1.
     */
    public final Object payload;

    public ScreenContent(List list, String str, boolean z, Function1 function1, Function1 function12, Function0 function0, Function0 function02, int i) {
        branch = 0;
        this.item = list;
        this.payload = str;
        this.enabled = z;
        this.onSelect = function1;
        this.onAction = function12;
        this.onClick = function0;
        this.onDismiss = function02;
        this.flags = i;
    }

    public ScreenContent(KeyItem keyItem, boolean z, Function0 function0, ClipboardManager clipboardManager, Function2 function2, Function0 function02, Function0 function03, int i) {
        branch = 1;
        this.item = keyItem;
        this.enabled = z;
        this.onClick = function0;
        this.payload = clipboardManager;
        this.onSelect = function2;
        this.onDismiss = function02;
        this.onAction = function03;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (branch) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                unit = Unit.INSTANCE;
                // Sets the lowest bit of the stored flags, so 6 becomes 7, before
                // updateChangedFlags adjusts them for this recomposition; the Integer argument is
                // not used for this.
                int a = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AccountCenterScreenKtKt.AccountSwitcherSheet((List) item, (String) payload, enabled, (Function1) onSelect, (Function1) onAction, onClick, onDismiss, composer, a);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                unit = Unit.INSTANCE;
                int a2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Here onSelect must hold a Function2 and onAction a Function0, as the second
                // constructor stored them; any other type fails at these casts.
                KeysScreenKt.KeyCard((KeyItem) item, enabled, onClick, (ClipboardManager) payload, (Function2) onSelect, onDismiss, (Function0) onAction, composer2, a2);
                break;
        }
        return unit;
    }
}
