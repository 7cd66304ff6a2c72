/*
 * Defers rendering of the mine tab of the mall. It captures the goods UI state, four no-argument
 * callbacks, four one-argument item callbacks and a changed mask, and invoke forwards them to
 * MallMineTab with the Composer it is given. The Number passed as the second invoke argument is
 * unboxed and discarded, so the only flag word the tab sees is the captured mask with bit 0 set.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.mall.MallScreenKt;
import cn.syvetix.yunji_app.ui.mall.MyGoodsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyGoodsScreenLambda implements Function2 {
    public final MyGoodsViewModel.UiState state;
    public final Function0 onRetry;
    public final Function0 onRefresh;
    public final Function0 onRecordClick;
    public final Function0 onRedeemClick;
    /**
     * The four Function1 callbacks go out in the order item click, toggle, edit, delete. All share
     * the raw Function1 type, so swapping two of them would still compile.
     */
    public final Function1 onItemClick;
    public final Function1 onToggle;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final int changed;

    public MyGoodsScreenLambda(MyGoodsViewModel.UiState state, Function0 onRetry, Function0 onRefresh, Function0 onRecordClick, Function0 onRedeemClick, Function1 onItemClick, Function1 onToggle, Function1 onEdit, Function1 onDelete, int changed) {
        this.state = state;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onRecordClick = onRecordClick;
        this.onRedeemClick = onRedeemClick;
        this.onItemClick = onItemClick;
        this.onToggle = onToggle;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // A captured mask of 8 becomes 9 here before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MallScreenKt.MallMineTab(this.state, this.onRetry, this.onRefresh, this.onRecordClick, this.onRedeemClick, this.onItemClick, this.onToggle, this.onEdit, this.onDelete, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
