/*
 * Decides what happens when a drag on the hero image preview ends. If the absolute drag offset
 * exceeds the threshold, resetZoom receives the close callback together with the zoom, pan and
 * drag states. Otherwise the animatable and offset go to BuildersKt.c inside a new preview block.
 */
package cn.syvetix.yunji_app.ui.common;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class HeroDragHandler implements Function0 {

    /**
     * Compared with the absolute offset, so it applies to drags in either direction: with 200,
     * offsets of 250 or -250 close the preview, while 150 does not.
     */
    public final float threshold;

    public final CoroutineScope scope;

    public final MutableFloatState dragOffset;

    public final Function0 onClose;

    public final MutableFloatState zoomScale;

    public final MutableFloatState panX;

    public final MutableFloatState panY;

    public final Animatable dragAnimatable;

    public HeroDragHandler(float threshold, CoroutineScope scope, MutableFloatState dragOffset, Function0 onClose, MutableFloatState zoomScale, MutableFloatState panX, MutableFloatState panY, Animatable dragAnimatable) {
        this.threshold = threshold;
        this.scope = scope;
        this.dragOffset = dragOffset;
        this.onClose = onClose;
        this.zoomScale = zoomScale;
        this.panX = panX;
        this.panY = panY;
        this.dragAnimatable = dragAnimatable;
    }

    @Override
    public final Object invoke() {
        MutableFloatState dragOffset = this.dragOffset;
        // 拖动超过阈值时关闭，否则回弹
        if (Math.abs(((SnapshotMutableFloatStateImpl) dragOffset).i()) > this.threshold) {
            HeroImagePreviewKt.resetZoom(this.onClose, this.zoomScale, this.panX, this.panY, dragOffset);
        } else {
            BuildersKt.c(this.scope, null, null, new HeroImagePreviewKt$HeroImagePreview$5$1$1$1(this.dragAnimatable, dragOffset, null), 3);
        }
        return Unit.INSTANCE;
    }
}
