/*
 * Defers rendering of the mall browse tab. The constructor stores the UI state, search query, list
 * items, four callbacks and two int words, and invoke hands them all to MallBrowseTab with the
 * Composer it receives. The call passes arguments in the same order the constructor takes them, so
 * a field added at one point of the constructor belongs at the same point of the call.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.mall.MallScreenKt;
import cn.syvetix.yunji_app.ui.mall.MallViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MallStateLambda implements Function2 {
    public final MallViewModel.UiState state;
    public final String query;
    public final Function1 onQueryChange;
    /**
     * Passed to MallBrowseTab as it is; unlike changed, it never goes through updateChangedFlags.
     */
    public final int flags;
    public final Function1 onItemClick;
    public final List items;
    public final Function1 onSelect;
    public final Function0 onRetry;
    public final int changed;

    public MallStateLambda(MallViewModel.UiState state, String query, Function1 onQueryChange, int flags, Function1 onItemClick, List items, Function1 onSelect, Function0 onRetry, int changed) {
        this.state = state;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.flags = flags;
        this.onItemClick = onItemClick;
        this.items = items;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // Only changed gets bit 0 set, so a captured 2 becomes 3 before the update.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MallScreenKt.MallBrowseTab(this.state, this.query, this.onQueryChange, this.flags, this.onItemClick, this.items, this.onSelect, this.onRetry, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
