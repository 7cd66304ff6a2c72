/*
 * Composable body that passes the label 密码 ("Password") to TextKt.b with the composer, or calls
 * O() when $changed & 3 equals 2 and B() returns true.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ThirdPartyOnboardingScreenKt$4 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt$4 INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt$4();

    public ComposableSingletons$ThirdPartyOnboardingScreenKt$4() {
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
            // With $changed = 7, 7 & 3 is 3, so this line runs whatever B() would return; the
            // holder wraps this lambda as passwordLabel.
            TextKt.b("密码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
        } else {
            ((ComposerImpl) $composer).O();
        }
        return Unit.INSTANCE;
    }
}
