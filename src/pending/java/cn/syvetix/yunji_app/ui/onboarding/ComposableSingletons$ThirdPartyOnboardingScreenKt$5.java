/*
 * Composable body that passes the filled lock vector from LockKt.a() to IconKt.a with the
 * composer, or calls O() when $changed & 3 equals 2 and B() returns true.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ThirdPartyOnboardingScreenKt$5 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt$5 INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt$5();

    public ComposableSingletons$ThirdPartyOnboardingScreenKt$5() {
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
            // The $11 lambda makes the same call; the holder wraps this one as passwordIcon and
            // the other as setPasswordIcon.
            IconKt.a(48, 12, 0L, $composer, null, LockKt.a(), null);
        } else {
            ((ComposerImpl) $composer).O();
        }
        return Unit.INSTANCE;
    }
}
