/*
 * Recomposes one of three Compose functions from arguments captured at construction, acting as the
 * (Composer, Integer) function Compose calls when a scope restarts. Each constructor fixes a
 * branch: 0 renders the rename sheet, 1 the app bottom sheet and 2 the images screen. The subject
 * and payload fields hold a different type per branch and are cast back at the call. The int
 * fields also change role: in branch 0 count is a plain argument and flags the changed flags. In
 * branches 1 and 2, count holds the changed flags and flags is passed as the last argument.
 */
package accountactions;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import cn.syvetix.yunji_app.ui.account.AccountCenterScreenKtKt;
import cn.syvetix.yunji_app.ui.common.AppBottomSheetKt;
import cn.syvetix.yunji_app.ui.images.ImagesScreenKtKt;
import cn.syvetix.yunji_app.ui.images.ImagesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContent implements Function2 {
    public final int branch;
    /**
     * Branch 0: an int argument for RenameSheet. Branches 1 and 2: the changed flags that get the
     * low bit set.
     */
    public final int count;
    public final boolean enabled;
    /**
     * Branch 0: the changed flags. Branches 1 and 2: the trailing int passed through unchanged.
     */
    public final int flags;
    public final Function0 onClick;
    public final Object payload;
    public final Object subject;

    public SheetContent(String str, int i, boolean z, Function0 function0, Function1 function1, int i2) {
        branch = 0;
        this.subject = str;
        this.count = i;
        this.enabled = z;
        this.onClick = function0;
        this.payload = function1;
        this.flags = i2;
    }

    public SheetContent(Function0 function0, SheetState sheetState, boolean z, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        branch = 1;
        this.onClick = function0;
        this.subject = sheetState;
        this.enabled = z;
        this.payload = composableLambdaImpl;
        this.count = i;
        this.flags = i2;
    }

    public SheetContent(Function0 function0, boolean z, Function0 function02, ImagesViewModel imagesViewModel, int i, int i2) {
        branch = 2;
        this.onClick = function0;
        this.enabled = z;
        this.subject = function02;
        this.payload = imagesViewModel;
        this.count = i;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = branch;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = this.count;
                // Sets the lowest bit of the stored flags, so 4 becomes 5, before
                // updateChangedFlags adjusts them.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AccountCenterScreenKtKt.RenameSheet((String) this.subject, i2, this.enabled, this.onClick, (Function1) this.payload, composer, a);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i3 = this.count;
                // The low bit goes on count here, not on flags, because this constructor stored
                // the changed flags in count; for example count 0 becomes 1.
                int a2 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                // payload was stored as a ComposableLambdaImpl and is passed on as the Function3
                // content argument.
                AppBottomSheetKt.AppBottomSheet(this.onClick, (SheetState) this.subject, this.enabled, (kotlin.jvm.functions.Function3) this.payload, composer2, a2, this.flags);
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i4 = this.count;
                int a3 = RecomposeScopeImplKt.updateChangedFlags(i4 | 1);
                ImagesScreenKtKt.ImagesScreen(this.onClick, this.enabled, (Function0) this.subject, (ImagesViewModel) this.payload, composer3, a3, this.flags);
                break;
        }
        return unit;
    }
}
