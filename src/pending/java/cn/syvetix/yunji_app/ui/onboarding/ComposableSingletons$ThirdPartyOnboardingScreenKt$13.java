/*
 * Composable body that hands the outlined email vector from EmailKt.a() to IconKt.a with the
 * composer, or calls O() when $changed & 3 equals 2 and B() returns true.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.material.icons.outlined.EmailKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ThirdPartyOnboardingScreenKt$13 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt$13 INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt$13();

    public ComposableSingletons$ThirdPartyOnboardingScreenKt$13() {
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
            // EmailKt comes from the outlined icon set, unlike the filled-set icons used by the
            // other icon lambdas; the holder wraps this one as emailIcon.
            IconKt.a(48, 12, 0L, $composer, null, EmailKt.a(), null);
        } else {
            ((ComposerImpl) $composer).O();
        }
        return Unit.INSTANCE;
    }
}
