/*
 * Composable body that passes the filled gift-card vector from CardGiftcardKt.a() to IconKt.a with
 * the composer, or calls O() when $changed & 3 is 2 and B() returns true.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.material.icons.filled.CardGiftcardKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ThirdPartyOnboardingScreenKt$3 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt$3 INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt$3();

    public ComposableSingletons$ThirdPartyOnboardingScreenKt$3() {
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
            // The holder wraps this lambda as inviteCodeIcon, alongside the inviteCodeLabel built
            // from the $2 lambda.
            IconKt.a(48, 12, 0L, $composer, null, CardGiftcardKt.a(), null);
        } else {
            ((ComposerImpl) $composer).O();
        }
        return Unit.INSTANCE;
    }
}
