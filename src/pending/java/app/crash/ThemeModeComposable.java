/*
 * Composable lambda that calls SettingsScreenKt.ThemeModeItem with the captured section and item
 * indexes, theme preference and change callback. As in the other restart lambdas here, the
 * runtime's changed argument is ignored, and the stored flag with bit 0 set goes through
 * updateChangedFlags.
 */
package app.crash;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.data.store.ThemeModePref;
import cn.syvetix.yunji_app.ui.settings.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeModeComposable implements Function2 {

    public final int sectionIndex;
    public final int itemIndex;
    public final ThemeModePref themeModePref;
    public final Function1 onThemeChange;
    public final int viewModelFlag;

    public ThemeModeComposable(int i, int index, ThemeModePref pref, Function1 callback, int changed) {
        sectionIndex = i;
        itemIndex = index;
        themeModePref = pref;
        onThemeChange = callback;
        viewModelFlag = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Passing the flag with bit 0 set makes ThemeModeItem run its body instead of skipping;
        // for example, 4 becomes 5.
        SettingsScreenKt.ThemeModeItem(sectionIndex, itemIndex, themeModePref, onThemeChange,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(viewModelFlag | 1));
        return Unit.INSTANCE;
    }
}
