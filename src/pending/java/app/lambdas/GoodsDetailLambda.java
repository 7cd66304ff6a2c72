/*
 * Holds every argument of a goods detail content composable and replays the call when invoked with
 * a Composer, the two-argument shape Compose uses to restart a composable after its inputs change.
 * The six booleans, the count, title and item, three no-argument callbacks and a three-argument
 * sheet content lambda are forwarded unchanged, in constructor order.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.data.model.MallGoodsItem;
import cn.syvetix.yunji_app.ui.mall.GoodsDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class GoodsDetailLambda implements Function2 {

    public final MallGoodsItem item;
    public final String title;
    public final Function3 sheetContent;
    public final Function0 onBuy;
    public final Function0 onShare;
    public final Function0 onBack;
    public final boolean showPrice;
    public final boolean showStock;
    public final boolean showBadge;
    public final boolean showShare;
    public final boolean showRating;
    public final boolean showReviews;
    /**
     * Second changed mask; unlike changedBits it is forwarded without its low bit being set.
     */
    public final int changedFlags;
    /**
     * First changed mask for the restarted call; invoke ORs in the low bit before normalizing it.
     */
    public final int changedBits;
    public final int count;

    public GoodsDetailLambda(boolean showPrice, boolean showStock, boolean showBadge, boolean showShare, boolean showRating, boolean showReviews, int count, String title, MallGoodsItem item, Function0 onBuy, Function0 onShare, Function0 onBack, Function3 sheetContent, int changedBits, int changedFlags) {
        this.showPrice = showPrice;
        this.showStock = showStock;
        this.showBadge = showBadge;
        this.showShare = showShare;
        this.showRating = showRating;
        this.showReviews = showReviews;
        this.count = count;
        this.title = title;
        this.item = item;
        this.onBuy = onBuy;
        this.onShare = onShare;
        this.onBack = onBack;
        this.sheetContent = sheetContent;
        this.changedBits = changedBits;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object intValue) {
        Composer composer2 = (Composer) composer;
        ((Integer) intValue).getClass();
        // Bit 0 is set on the first mask only, and both masks pass through updateChangedFlags; i
        // and i2 fill the two trailing mask parameters in that order.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        Function0 onBuy = this.onBuy;
        GoodsDetailScreenKt.GoodsDetailContent(this.showPrice, this.showStock, this.showBadge, this.showShare, this.showRating, this.showReviews, this.count, this.title, this.item, onBuy, this.onShare, this.onBack, this.sheetContent, composer2, i, i2);
        return Unit.INSTANCE;
    }
}
