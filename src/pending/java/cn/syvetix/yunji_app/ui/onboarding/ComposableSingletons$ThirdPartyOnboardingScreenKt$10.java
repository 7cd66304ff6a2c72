/*
 * Composable body that passes the label 设置密码 ("Set password") with the composer to TextKt.b, or
 * calls O() when $changed & 3 equals 2 and B() returns true.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ThirdPartyOnboardingScreenKt$10 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt$10 INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt$10();

    public ComposableSingletons$ThirdPartyOnboardingScreenKt$10() {
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
            // All other arguments are fixed literals shared by every label lambda here; the holder
            // wraps this one as setPasswordLabel.
            TextKt.b("设置密码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
        } else {
            ((ComposerImpl) $composer).O();
        }
        return Unit.INSTANCE;
    }
}
