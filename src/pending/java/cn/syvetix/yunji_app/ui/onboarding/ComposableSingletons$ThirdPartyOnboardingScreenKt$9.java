/*
 * Emits the filled alternate-email vector through IconKt.a from a stateless composable body, or
 * calls O() when the $changed check passes it over. As in the $1 lambda, the vector is built only
 * while the static AlternateEmailKt.a is null, and is then stored there for reuse. The holder
 * wraps INSTANCE as alternateEmailIcon.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.material.icons.filled.AlternateEmailKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;

import app.util.ComposeHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ThirdPartyOnboardingScreenKt$9 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt$9 INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt$9();

    public ComposableSingletons$ThirdPartyOnboardingScreenKt$9() {
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        // With $changed = 2 the low bits are 2, so B() decides between the body and O(); a value
        // whose low bits are 0, 1 or 3 runs the body directly. A composer that is not a
        // ComposerImpl makes either cast throw ClassCastException.
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
            ImageVector alternateEmail = AlternateEmailKt.a;
            // Build the icon on first use and cache it in the holder field
            if (alternateEmail == null) {
                // The vector is named Filled.AlternateEmail with a 24 by 24 default size and
                // viewport; the values given to startPath (12, 2) and to g (17, 12 and 22, 12) all
                // lie inside that range.
                ImageVector.Builder builder = new ImageVector.Builder("Filled.AlternateEmail", 24.0F, 24.0F, 24.0F,
                        24.0F, 0L, 0, false, 96);
                int fillType = VectorKt.a;
                SolidColor color = new SolidColor(Color.b);
                PathBuilder path = ComposeHelpersKt.startPath(12.0F, 2.0F);
                path.c(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                path.l(4.48F, 10.0F, 10.0F, 10.0F);
                path.f(5.0F);
                path.n(-2.0F);
                path.f(-5.0F);
                path.d(-4.34F, 0.0F, -8.0F, -3.66F, -8.0F, -8.0F);
                path.l(3.66F, -8.0F, 8.0F, -8.0F);
                path.l(8.0F, 3.66F, 8.0F, 8.0F);
                path.n(1.43F);
                path.d(0.0F, 0.79F, -0.71F, 1.57F, -1.5F, 1.57F);
                path.l(-1.5F, -0.78F, -1.5F, -1.57F);
                path.g(17.0F, 12.0F);
                path.d(0.0F, -2.76F, -2.24F, -5.0F, -5.0F, -5.0F);
                path.l(-5.0F, 2.24F, -5.0F, 5.0F);
                path.l(2.24F, 5.0F, 5.0F, 5.0F);
                path.d(1.38F, 0.0F, 2.64F, -0.56F, 3.54F, -1.47F);
                path.d(0.65F, 0.89F, 1.77F, 1.47F, 2.96F, 1.47F);
                path.d(1.97F, 0.0F, 3.5F, -1.6F, 3.5F, -3.57F);
                path.g(22.0F, 12.0F);
                path.d(0.0F, -5.52F, -4.48F, -10.0F, -10.0F, -10.0F);
                // The first run of path data ends at this b(); i(12.0F, 15.0F) then starts a
                // second run, and both end up in the path.a handed to the builder.
                path.b();
                path.i(12.0F, 15.0F);
                path.d(-1.66F, 0.0F, -3.0F, -1.34F, -3.0F, -3.0F);
                path.l(1.34F, -3.0F, 3.0F, -3.0F);
                path.l(3.0F, 1.34F, 3.0F, 3.0F);
                path.l(-1.34F, 3.0F, -3.0F, 3.0F);
                path.b();
                ImageVector.Builder.c(builder, path.a, 0, color);
                alternateEmail = builder.d();
                // The field is written only here, after d(), so an exception while building leaves
                // it null and the next call retries the whole path.
                AlternateEmailKt.a = alternateEmail;
            }
            IconKt.a(48, 12, 0L, $composer, null, alternateEmail, null);
        } else {
            ((ComposerImpl) $composer).O();
        }
        return Unit.INSTANCE;
    }
}
