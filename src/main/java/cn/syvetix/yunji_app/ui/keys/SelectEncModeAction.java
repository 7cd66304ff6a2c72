/*
 * Click handler bound to one EncMode that forwards that mode's id string to the onSelected
 * callback and returns Unit.
 */
package cn.syvetix.yunji_app.ui.keys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 点击时把该模式的 id 交给选中回调。
 */
public final class SelectEncModeAction implements Function0 {

    public final Function1 onSelected;
    public final EncMode mode;

    public SelectEncModeAction(final Function1 onSelected, final EncMode mode) {
        this.onSelected = onSelected;
        this.mode = mode;
    }

    @Override
    public final java.lang.Object invoke() {
        java.lang.String modeId = this.mode.getId();
        // The callback receives only the id, not the EncMode itself.
        this.onSelected.invoke(modeId);
        return Unit.INSTANCE;
    }
}
