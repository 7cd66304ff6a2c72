/*
 * Composable body that gives the vector returned by LockKt.a() to IconKt.a with the composer, or
 * calls O() when $changed & 3 is 2 and B() returns true.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ThirdPartyOnboardingScreenKt$11 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt$11 INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt$11();

    public ComposableSingletons$ThirdPartyOnboardingScreenKt$11() {
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
            // This is the same call the $5 lambda makes; the holder still wraps each one
            // separately, and wraps this one as setPasswordIcon.
            IconKt.a(48, 12, 0L, $composer, null, LockKt.a(), null);
        } else {
            ((ComposerImpl) $composer).O();
        }
        return Unit.INSTANCE;
    }
}
