/*
 * Composable body that passes the label 新建账号 ("Create new account") to TextKt.b with the composer,
 * or calls O() when $changed & 3 is 2 and B() returns true.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ThirdPartyOnboardingScreenKt$6 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt$6 INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt$6();

    public ComposableSingletons$ThirdPartyOnboardingScreenKt$6() {
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
            // The holder wraps this lambda as newAccountLabel, beside the personAddIcon built from
            // the $1 lambda.
            TextKt.b("新建账号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
        } else {
            ((ComposerImpl) $composer).O();
        }
        return Unit.INSTANCE;
    }
}
