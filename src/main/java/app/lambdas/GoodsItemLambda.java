/*
 * Defers one goods card render as a two-argument callback. It captures the item, its selection
 * state, a click handler and a changed mask, then on invoke picks the grid or list card composable
 * by kind and calls it with the Composer it receives. The int passed to invoke is unboxed and
 * dropped, so the only flag word the card sees is the captured mask with bit 0 set.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.data.model.MallGoodsItem;
import cn.syvetix.yunji_app.ui.mall.MallScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GoodsItemLambda implements Function2 {
    // 0 renders the grid card, anything else the list card.
    public final int kind;
    public final MallGoodsItem item;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;

    /**
     * The argument order differs from the field order: kind comes last here.
     */
    public GoodsItemLambda(MallGoodsItem item, boolean selected, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        switch(kind) {
            case 0 :
                // ORing with 1 sets bit 0 of the captured mask, so a captured 6 becomes 7 before
                // updateChangedFlags adjusts it; the list branch does the same.
                int gridFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MallScreenKt.GoodsGridCard(this.item, this.selected, this.onClick, composer, gridFlags);
                return Unit.INSTANCE;
            default :
                int listFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MallScreenKt.GoodsListCard(this.item, this.selected, this.onClick, composer, listFlags);
                return Unit.INSTANCE;
        }
    }
}
