/*
 * Composable body that passes the label 绑定已有 ("Bind existing") to TextKt.b with the composer, or
 * calls O() when $changed & 3 equals 2 and B() returns true.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ThirdPartyOnboardingScreenKt$8 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt$8 INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt$8();

    public ComposableSingletons$ThirdPartyOnboardingScreenKt$8() {
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
            // The final three arguments, 6, 0 and 131070, are the same literals used by every
            // label lambda here; the holder wraps this one as bindExistingLabel.
            TextKt.b("绑定已有", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
        } else {
            ((ComposerImpl) $composer).O();
        }
        return Unit.INSTANCE;
    }
}
