/*
 * Wraps the dismiss action of the hero image preview as a no-argument callback. Invoking it hands
 * the stored onDismiss and the four float states for scale, both offsets and background alpha to
 * dismissPreview. The variant field picks a switch case, but each case makes that same call and
 * returns Unit.
 */
package app.render2;

import androidx.compose.runtime.MutableFloatState;

import cn.syvetix.yunji_app.ui.common.HeroImagePreviewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HeroImageStateLambda implements Function0 {
    public final int variant;
    public final Function0 onDismiss;
    /**
     * These fields keep references to the state objects, so dismissPreview receives the same
     * holders the caller created, not snapshots of their values.
     */
    public final MutableFloatState scale;
    public final MutableFloatState offsetX;
    public final MutableFloatState offsetY;
    public final MutableFloatState backgroundAlpha;

    public HeroImageStateLambda(Function0 onDismiss, MutableFloatState scale, MutableFloatState offsetX, MutableFloatState offsetY, MutableFloatState backgroundAlpha, int variant) {
        this.variant = variant;
        this.onDismiss = onDismiss;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.backgroundAlpha = backgroundAlpha;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                HeroImagePreviewKt.dismissPreview(this.onDismiss, this.scale, this.offsetX, this.offsetY, this.backgroundAlpha);
                return Unit.INSTANCE;
            default:
                HeroImagePreviewKt.dismissPreview(this.onDismiss, this.scale, this.offsetX, this.offsetY, this.backgroundAlpha);
                return Unit.INSTANCE;
        }
    }
}
