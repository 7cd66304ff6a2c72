/*
 * Captures a label, width, height, click callback and changed mask, and on invoke re-runs the
 * goods detail price tag composable with them. It sets bit 0 of the mask and normalizes it through
 * updateChangedFlags; the Integer argument is only unboxed, so a null throws, but its value is
 * unused.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.mall.GoodsDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PriceTagLambda implements Function2 {

    public final String label;
    public final Function0 onClick;
    public final float height;
    public final float width;
    public final int changedBits;

    public PriceTagLambda(String label, float width, float height, Function0 onClick, int changedBits) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object intValue) {
        Composer composer2 = (Composer) composer;
        ((Integer) intValue).intValue();
        int i = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        GoodsDetailScreenKt.PriceTag(label, width, height, onClick, composer2, i);
        return Unit.INSTANCE;
    }
}
