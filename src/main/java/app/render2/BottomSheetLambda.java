/*
 * Holds the arguments of one OptionSheet call so that Compose can make the same call again with a
 * fresh composer. Each invoke passes the stored title, items, both callbacks and the selected
 * value back in their original order, together with a forced change word and the saved defaults
 * mask.
 */
package app.render2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.common.AppBottomSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for OptionSheet. Compose calls it with the composer to redraw the sheet
 * from the arguments captured here when its scope is invalidated.
 */
public final class BottomSheetLambda implements Function2 {
    public final String title;
    public final List items;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final int selected;
    /**
     * These are the change flags recorded at the first call. invoke ORs in bit 0 before it reuses
     * them.
     */
    public final int changed;
    public final int defaults;

    public BottomSheetLambda(String title, List items, Function0 onDismiss, Function1 onSelect, int selected, int changed, int defaults) {
        this.title = title;
        this.items = items;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Setting bit 0 asks Compose to run the restarted call instead of skipping it.
        // updateChangedFlags then adjusts the other per-parameter bits for reuse. defaults is
        // passed unchanged, so any parameter that took its default the first time keeps it.
        int changedInstance = this.changed | 1;
        AppBottomSheetKt.OptionSheet(this.title, this.items, this.onDismiss, this.onSelect, this.selected, (androidx.compose.runtime.Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedInstance), this.defaults);
        return Unit.INSTANCE;
    }
}
