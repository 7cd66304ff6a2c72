/*
 * Composable lambda that renders one of six full screens, picked by an integer kind, and passes
 * each the same back callback. Compose calls invoke with a Composer and a changed int. The changed
 * argument is unboxed and ignored; instead, the stored flags with bit 0 set go through
 * updateChangedFlags to the chosen screen. Kind 0 is settings, 1 usage, 2 and 3 the about screens,
 * 4 the hero image preview, and any other value the extension center.
 */
package app.crash;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.about.AboutScreensKt;
import cn.syvetix.yunji_app.ui.common.HeroImagePreviewKt;
import cn.syvetix.yunji_app.ui.extension.ExtensionCenterScreenKt;
import cn.syvetix.yunji_app.ui.settings.SettingsScreenKt;
import cn.syvetix.yunji_app.ui.usage.UsageScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRouteComposable implements Function2 {

    public final int routeKind;
    public final Function0 onBack;
    public final int flags;

    /**
     * The parameter order differs from the field order: the first int is the flags and the second
     * is the kind.
     */
    public ScreenRouteComposable(int i, int kind, Function0 callback) {
        routeKind = kind;
        onBack = callback;
        flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // Setting bit 0 forces the screen to recompose rather than skip; for example, flags 6
        // becomes 7 before updateChangedFlags.
        int flag = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        int i = routeKind;
        Function0 cb = onBack;
        switch (i) {
            case 0:
                SettingsScreenKt.SettingsScreen(flag, composer, cb);
                break;
            case 1:
                UsageScreenKt.UsageScreen(flag, composer, cb);
                break;
            case 2:
                AboutScreensKt.AboutSectionScreen(flag, composer, cb);
                break;
            case 3:
                AboutScreensKt.AboutDetailScreen(flag, composer, cb);
                break;
            case 4:
                HeroImagePreviewKt.HeroImagePreview(flag, composer, cb);
                break;
            default:
                ExtensionCenterScreenKt.ExtensionCenterScreen(flag, composer, cb);
                break;
        }
        return Unit.INSTANCE;
    }
}
