/*
 * Composable lambda that re-invokes SettingsScreenKt.SettingsSwitchItem with the arguments
 * captured at construction and the Composer supplied by the runtime. The runtime's changed
 * argument is unboxed and ignored; the stored viewModelFlag with bit 0 set goes through
 * updateChangedFlags instead.
 */
package app.crash;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.settings.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenComposable implements Function2 {

    public final int sectionIndex;
    public final int itemIndex;
    public final int flags;
    public final boolean justChangedFlag;
    public final Function1 justChangedCallback;
    public final int viewModelFlag;

    /**
     * Parameters map to fields in declaration order; the last int becomes viewModelFlag, which is
     * the value used as the changed flags.
     */
    public SettingsScreenComposable(int i, int index, int value, boolean flag, Function1 callback, int changed) {
        sectionIndex = i;
        itemIndex = index;
        flags = value;
        justChangedFlag = flag;
        justChangedCallback = callback;
        viewModelFlag = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        SettingsScreenKt.SettingsSwitchItem(sectionIndex, itemIndex, flags, justChangedFlag, justChangedCallback,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(viewModelFlag | 1));
        return Unit.INSTANCE;
    }
}
