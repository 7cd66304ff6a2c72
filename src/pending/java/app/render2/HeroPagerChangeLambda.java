/*
 * Callback that closes the hero image preview and reports a page value to an optional listener. It
 * first sets visible to false, then reads page from the pager state. Next it hands onDismiss and
 * the four float states to dismissPreview. Finally it passes the read value to onPageSelected when
 * one was given.
 */
package app.render2;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.common.HeroImagePreviewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HeroPagerChangeLambda implements Function0 {
    public final PagerState pagerState;
    public final Function1 onPageSelected;
    public final MutableState visible;
    public final Function0 onDismiss;
    public final MutableFloatState scale;
    public final MutableFloatState offsetX;
    public final MutableFloatState offsetY;
    public final MutableFloatState backgroundAlpha;

    public HeroPagerChangeLambda(PagerState pagerState, Function1 onPageSelected, MutableState visible, Function0 onDismiss, MutableFloatState scale, MutableFloatState offsetX, MutableFloatState offsetY, MutableFloatState backgroundAlpha) {
        this.pagerState = pagerState;
        this.onPageSelected = onPageSelected;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.backgroundAlpha = backgroundAlpha;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The visible flag is cleared first, before the page is read and before dismissPreview
        // runs.
        this.visible.setValue(Boolean.FALSE);
        // The page is read before dismissPreview is called, so the listener gets the value as it
        // stood at that point.
        int page = this.pagerState.j();
        MutableFloatState mutableFloatState = this.offsetY;
        MutableFloatState mutableFloatState2 = this.backgroundAlpha;
        HeroImagePreviewKt.dismissPreview(this.onDismiss, this.scale, this.offsetX, mutableFloatState, mutableFloatState2);
        Function1 function1 = this.onPageSelected;
        // onPageSelected may be null; in that case the preview still closes and no value is
        // reported. The int is boxed because Function1 takes an Object.
        if (function1 != null) {
            function1.invoke(Integer.valueOf(page));
        }
        return Unit.INSTANCE;
    }
}
