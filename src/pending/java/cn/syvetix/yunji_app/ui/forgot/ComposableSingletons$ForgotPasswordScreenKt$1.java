/*
 * Composable singleton lambda that emits the fixed text 用户名 (username) through TextKt.b with the
 * composer it receives, and returns Unit on both branches.
 */
package cn.syvetix.yunji_app.ui.forgot;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

 final class ComposableSingletons$ForgotPasswordScreenKt$1 implements Function2<Composer, Integer, Unit> {
     public static final ComposableSingletons$ForgotPasswordScreenKt$1 INSTANCE;

     static {
         INSTANCE = new ComposableSingletons$ForgotPasswordScreenKt$1();
     }

     @Override
     public final Unit invoke(Composer $composer, final Integer $changed) {
         // The text is emitted unless $changed & 3 equals 2 and B() returns true; for $changed =
         // 6, 6 & 3 is 2, so B() decides whether O() runs instead.
         if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
             TextKt.b("用户名", null, 0L, 0L, null, null, null, 0L,
                     null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0,
                     131070);
             return Unit.INSTANCE;
         }
         ((ComposerImpl) $composer).O();
         return Unit.INSTANCE;
     }

     public ComposableSingletons$ForgotPasswordScreenKt$1() {
     }
 }
