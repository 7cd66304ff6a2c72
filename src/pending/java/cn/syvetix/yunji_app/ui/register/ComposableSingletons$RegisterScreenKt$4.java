/*
 * A stateless function of a Composer and an int flag word, shared through INSTANCE, that supplies
 * an email hint stating that only one mail domain is accepted.
 */
package cn.syvetix.yunji_app.ui.register;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$RegisterScreenKt$4 implements Function2<Composer, Integer, Unit> {
    public static final ComposableSingletons$RegisterScreenKt$4 INSTANCE = new ComposableSingletons$RegisterScreenKt$4();

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl impl;
        // B() runs only when the low two flag bits equal 2, because && short-circuits. A true
        // result takes O() in place of the text call, and a false result falls through to it.
        if ((((Number) obj2).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).B()) {
            impl.O();
        } else {
            TextKt.b("QQ 邮箱（仅支持 @qq.com）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
        return Unit.a;
    }

    public ComposableSingletons$RegisterScreenKt$4() {}
}
