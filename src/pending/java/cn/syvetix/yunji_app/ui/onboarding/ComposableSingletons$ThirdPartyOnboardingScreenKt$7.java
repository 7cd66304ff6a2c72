/*
 * Composable body that passes the filled link vector from LinkKt.a() to IconKt.a with the
 * composer, or calls O() when $changed & 3 equals 2 and B() returns true.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.material.icons.filled.LinkKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ThirdPartyOnboardingScreenKt$7 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt$7 INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt$7();

    public ComposableSingletons$ThirdPartyOnboardingScreenKt$7() {
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
            // The holder wraps this lambda as linkIcon, beside the bindExistingLabel built from
            // the $8 lambda.
            IconKt.a(48, 12, 0L, $composer, null, LinkKt.a(), null);
        } else {
            ((ComposerImpl) $composer).O();
        }
        return Unit.INSTANCE;
    }
}
