/*
 * Composable singleton lambda that emits the fixed text 注册时绑定的邮箱 (the email bound at registration)
 * through TextKt.b, and returns Unit on both branches.
 */
package cn.syvetix.yunji_app.ui.forgot;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

 final class ComposableSingletons$ForgotPasswordScreenKt$3 implements Function2<Composer, Integer, Unit> {
     public static final ComposableSingletons$ForgotPasswordScreenKt$3 INSTANCE;

     static {
         INSTANCE = new ComposableSingletons$ForgotPasswordScreenKt$3();
     }

     @Override
     public final Unit invoke(Composer $composer, final Integer $changed) {
         // With $changed = 1, 1 & 3 is 1, so the text is emitted and B() is never called; the
         // ComposerImpl cast is only reached once the low two bits equal 2.
         if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
             TextKt.b("注册时绑定的邮箱", null, 0L, 0L, null, null, null, 0L,
                     null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0,
                     131070);
             return Unit.INSTANCE;
         }
         ((ComposerImpl) $composer).O();
         return Unit.INSTANCE;
     }

     public ComposableSingletons$ForgotPasswordScreenKt$3() {
     }
 }
