/*
 * Replays a sheet composable that takes three strings and a no-argument callback: kind 0 draws the
 * goods detail info sheet, and any other kind draws the shared bottom sheet header. Both branches
 * pass title, subtitle, description and onConfirm in that order, set bit 0 of the mask and
 * normalize it.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.common.AppBottomSheetKt;
import cn.syvetix.yunji_app.ui.mall.GoodsDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {

    public final int kind;
    public final int changedBits;
    public final Function0 onConfirm;
    public final String title;
    public final String subtitle;
    public final String description;

    /**
     * The second, third and fourth parameters are stored as subtitle, description and onConfirm
     * and reach the composable in those same positions, so the parameter and field names differ
     * but the order is preserved.
     */
    public SheetContentLambda(String title, String confirmText, String imageUrl, Function0 onImageClick, int changedBits, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = confirmText;
        this.description = imageUrl;
        this.onConfirm = onImageClick;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object intValue) {
        switch (kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) intValue).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                GoodsDetailScreenKt.DetailInfoSheet(title, subtitle, description, onConfirm, composer2, i);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) intValue).getClass();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AppBottomSheetKt.AppSheetHeader(title, subtitle, description, onConfirm, composer3, i2);
                return Unit.INSTANCE;
        }
    }
}
