/*
 * A stateless function of a Composer and an int flag word, shared through INSTANCE, that passes
 * LockKt.a() to IconKt.a with fixed arguments.
 */
package cn.syvetix.yunji_app.ui.register;

import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$RegisterScreenKt$7 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$RegisterScreenKt$7 INSTANCE = new ComposableSingletons$RegisterScreenKt$7();

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl impl;
        // With flags 2, 2 & 3 = 2, so B() decides between O() and the icon call. With flags 1, 1 &
        // 3 = 1, so the icon call always runs.
        if ((((Number) obj2).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).B()) {
            impl.O();
        } else {
            IconKt.a(48, 12, 0L, composer, null, LockKt.a(), null);
        }
        return Unit.a;
    }

    public ComposableSingletons$RegisterScreenKt$7() {}
}
