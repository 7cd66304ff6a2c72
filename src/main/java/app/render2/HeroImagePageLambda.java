/*
 * Keeps the arguments of one HeroImagePreview call so the composition can run it again with a new
 * composer when the preview's scope is invalidated. invoke switches on variant, and every value, 0
 * or any other, leads to the same HeroImagePreview call. That call gets the stored list, start
 * index, title, both visibility flags and both callbacks. No defaults mask is kept or passed, so
 * the preview receives only the converted change word.
 */
package app.render2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.common.HeroImagePreviewFile;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HeroImagePageLambda implements Function2 {
    /**
     * This only chooses a case in invoke. The constructor takes it as its last argument even
     * though it is the first field.
     */
    public final int variant;
    public final List images;
    public final int initialIndex;
    public final String title;
    public final boolean showActions;
    public final boolean showDelete;
    public final Function1 onDelete;
    public final Function0 onDismiss;
    public final int changed;

    public HeroImagePageLambda(List images, int initialIndex, String title, boolean showActions, boolean showDelete, Function1 onDelete, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.images = images;
        this.initialIndex = initialIndex;
        this.title = title;
        this.showActions = showActions;
        this.showDelete = showDelete;
        this.onDelete = onDelete;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // Bit 0 forces the restarted preview to run rather than skip. updateChangedFlags
                // rewrites the remaining bits for the new pass.
                int changedInstance = this.changed | 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                HeroImagePreviewFile.HeroImagePreview(this.images, this.initialIndex, this.title, this.showActions, this.showDelete, this.onDelete, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance));
                return Unit.INSTANCE;
            }
            default: {
                // This case handles any variant other than 0, for example 1 or -1. It passes
                // exactly the arguments that case 0 passes.
                int changedInstance = this.changed | 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                HeroImagePreviewFile.HeroImagePreview(this.images, this.initialIndex, this.title, this.showActions, this.showDelete, this.onDelete, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changedInstance));
                return Unit.INSTANCE;
            }
        }
    }
}
