/*
 * Replays a call to MallScreen with ten captured arguments: navigation and search callbacks, a
 * boolean, two view models and two flag words. invoke casts its first argument to Composer,
 * ignores the value of the second, and passes every captured argument through in constructor
 * order. Only the first flag word is adjusted before the call; the second goes to MallScreen as it
 * was given.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.mall.MallScreenKt;
import cn.syvetix.yunji_app.ui.mall.MallViewModel;
import cn.syvetix.yunji_app.ui.mall.MyGoodsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MallScreenLambda implements Function2 {
    public final Function0 onBack;
    public final boolean flag;
    public final Function1 onSelect;
    public final Function0 onOpenCart;
    public final Function0 onSearch;
    public final Function0 onFilter;
    public final Function0 onClear;
    public final Function1 onQueryChange;
    public final MallViewModel viewModel;
    public final MyGoodsViewModel myGoodsViewModel;
    /**
     * The first changed mask; invoke sets its bit 0 and runs it through updateChangedFlags.
     */
    public final int changed;
    /**
     * The second mask is forwarded to MallScreen untouched as its last argument.
     */
    public final int changed2;

    public MallScreenLambda(Function0 onBack, boolean flag, Function1 onSelect, Function0 onOpenCart, Function0 onSearch, Function0 onFilter, Function0 onClear, Function1 onQueryChange, MallViewModel viewModel, MyGoodsViewModel myGoodsViewModel, int changed, int changed2) {
        this.onBack = onBack;
        this.flag = flag;
        this.onSelect = onSelect;
        this.onOpenCart = onOpenCart;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onClear = onClear;
        this.onQueryChange = onQueryChange;
        this.viewModel = viewModel;
        this.myGoodsViewModel = myGoodsViewModel;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // For a captured changed of 4 this computes updateChangedFlags(5), while changed2 keeps
        // its captured value.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        MyGoodsViewModel myGoodsViewModel = this.myGoodsViewModel;
        int changed2 = this.changed2;
        MallScreenKt.MallScreen(this.onBack, this.flag, this.onSelect, this.onOpenCart, this.onSearch, this.onFilter, this.onClear, this.onQueryChange, this.viewModel, myGoodsViewModel, composer, updatedFlags, changed2);
        return Unit.INSTANCE;
    }
}
