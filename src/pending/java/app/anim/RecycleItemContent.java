/*
 * Recomposes one recycle item row. The item, the two flags and both click handlers are all fixed
 * at construction. The first argument is cast to Composer and passed on with the adjusted changed
 * flags.
 */
package app.anim;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.data.model.RecycleItem;
import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecycleItemContent implements Function2 {
    public final int changedFlags;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final RecycleItem item;

    public final boolean selectable;
    public final boolean selected;

    public RecycleItemContent(RecycleItem item, boolean selectable, boolean selected, Function0 onClick, Function0 onLongClick, int changedFlags) {
        this.item = item;
        this.selectable = selectable;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest bit of the captured flags before updateChangedFlags adjusts
        // them for this restarted call; example: 4 becomes 5, and an odd value is unchanged by the
        // OR.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The arguments follow RecycleItemRow's parameter order; selectable and selected are both
        // booleans, and onClick and onLongClick are both Function0, so swapping either pair would
        // still compile.
        RecycleScreenKt.RecycleItemRow(this.item, this.selectable, this.selected, this.onClick, this.onLongClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
