package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.mall.MallScreenKt;
import cn.syvetix.yunji_app.ui.mall.MyGoodsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays MallMineTab with the captured state and its eight callbacks.
 */
public final class MyGoodsScreenLambda implements Function2 {
    public final MyGoodsViewModel.UiState state;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function0 onSelectAll;
    public final Function0 onClearAll;
    public final Function1 onItemClick;
    public final Function1 onCheckChange;
    public final Function1 onQuantityChange;
    public final Function1 onDelete;
    public final int changed;

    public MyGoodsScreenLambda(MyGoodsViewModel.UiState state, Function0 onBack, Function0 onRefresh, Function0 onSelectAll, Function0 onClearAll, Function1 onItemClick, Function1 onCheckChange, Function1 onQuantityChange, Function1 onDelete, int changed) {
        this.state = state;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onSelectAll = onSelectAll;
        this.onClearAll = onClearAll;
        this.onItemClick = onItemClick;
        this.onCheckChange = onCheckChange;
        this.onQuantityChange = onQuantityChange;
        this.onDelete = onDelete;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // Bit 0 is set on the captured flags. The value passed in as changedArg only gets unboxed.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MallScreenKt.MallMineTab(this.state, this.onBack, this.onRefresh, this.onSelectAll, this.onClearAll, this.onItemClick, this.onCheckChange, this.onQuantityChange, this.onDelete, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
