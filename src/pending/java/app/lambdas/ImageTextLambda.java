/*
 * Replays one of two icon-plus-label composables with the captured icon, label and changed mask
 * when Compose restarts it: kind 0 draws the goods detail icon label, and any other kind draws the
 * update sheet icon text row.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import cn.syvetix.yunji_app.ui.mall.GoodsDetailScreenKt;
import cn.syvetix.yunji_app.update.UpdateSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageTextLambda implements Function2 {

    public final int kind;
    public final ImageVector icon;
    public final int changedBits;
    public final String label;

    public ImageTextLambda(ImageVector icon, String label, int changedBits, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.label = label;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object intValue) {
        int currentKind = kind;
        Composer comp = (Composer) composer;
        ((Integer) intValue).intValue();
        // Only 0 is special-cased, so kinds 1, 2 or negative all reach IconTextRow; both paths set
        // bit 0 of the mask before normalizing it.
        switch (currentKind) {
            case 0:
                int i = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                GoodsDetailScreenKt.IconLabel(icon, label, comp, i);
                return Unit.INSTANCE;
            default:
                int i2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                UpdateSheetKt.IconTextRow(icon, label, comp, i2);
                return Unit.INSTANCE;
        }
    }
}
