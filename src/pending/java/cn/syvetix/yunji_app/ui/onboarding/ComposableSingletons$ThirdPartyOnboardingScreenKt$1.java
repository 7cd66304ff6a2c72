/*
 * Emits the filled person-add vector through IconKt.a from a stateless composable body, or calls
 * O() when the $changed check lets it pass over. The vector is built only while the static
 * PersonAddKt.a is null, and is then stored there so later calls reuse it. The holder class wraps
 * INSTANCE as personAddIcon.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.material.icons.filled.PersonAddKt;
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

final class ComposableSingletons$ThirdPartyOnboardingScreenKt$1 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt$1 INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt$1();

    public ComposableSingletons$ThirdPartyOnboardingScreenKt$1() {
    }

    @Override
    public final Unit invoke(Composer $composer, Integer $changed) {
        // B() is consulted only when $changed & 3 equals 2. For example, $changed = 6 gives 2, so
        // B() returning true leads to O(); $changed = 4 gives 0, and the body runs without calling
        // B(). Either cast throws ClassCastException for a composer that is not a ComposerImpl.
        if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
            ImageVector personAdd = PersonAddKt.a;
            // Build the icon on first use and cache it in the holder field
            if (personAdd == null) {
                // The four 24s give a 24 by 24 default size and viewport, and the values handed to
                // startPath and i (15, 12 and 15, 14) lie inside it.
                ImageVector.Builder builder = new ImageVector.Builder("Filled.PersonAdd", 24.0F, 24.0F, 24.0F, 24.0F,
                        0L, 0, false, 96);
                int fillType = VectorKt.a;
                SolidColor color = new SolidColor(Color.b);
                PathBuilder path = ComposeHelpersKt.startPath(15.0F, 12.0F);
                path.d(2.21F, 0.0F, 4.0F, -1.79F, 4.0F, -4.0F);
                path.l(-1.79F, -4.0F, -4.0F, -4.0F);
                path.l(-4.0F, 1.79F, -4.0F, 4.0F);
                path.l(1.79F, 4.0F, 4.0F, 4.0F);
                ComposeHelpersKt.continuePath(path, 6.0F, 10.0F, 6.0F, 7.0F);
                path.g(4.0F, 7.0F);
                path.n(3.0F);
                path.g(1.0F, 10.0F);
                path.n(2.0F);
                path.f(3.0F);
                path.n(3.0F);
                path.f(2.0F);
                path.n(-3.0F);
                path.f(3.0F);
                path.n(-2.0F);
                path.g(6.0F, 10.0F);
                path.b();
                path.i(15.0F, 14.0F);
                path.d(-2.67F, 0.0F, -8.0F, 1.34F, -8.0F, 4.0F);
                path.n(2.0F);
                path.f(16.0F);
                path.n(-2.0F);
                path.d(0.0F, -2.66F, -5.33F, -4.0F, -8.0F, -4.0F);
                path.b();
                ImageVector.Builder.c(builder, path.a, 0, color);
                personAdd = builder.d();
                // Without this assignment the field would stay null, and every call would rebuild
                // the whole path.
                PersonAddKt.a = personAdd;
            }
            IconKt.a(48, 12, 0L, $composer, null, personAdd, null);
        } else {
            ((ComposerImpl) $composer).O();
        }
        return Unit.INSTANCE;
    }
}
