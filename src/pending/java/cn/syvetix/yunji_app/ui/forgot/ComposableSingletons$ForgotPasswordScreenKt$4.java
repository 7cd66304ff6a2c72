/*
 * Composable singleton lambda that passes the composer and the result of MailOutlineKt.a() to
 * IconKt.a, with the same guard and fixed arguments as lambdas 2, 6 and 8.
 */
package cn.syvetix.yunji_app.ui.forgot;

import androidx.compose.material.icons.filled.MailOutlineKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

 final class ComposableSingletons$ForgotPasswordScreenKt$4 implements Function2<Composer, Integer, Unit> {
     public static final ComposableSingletons$ForgotPasswordScreenKt$4 INSTANCE;

     static {
         INSTANCE = new ComposableSingletons$ForgotPasswordScreenKt$4();
     }

     @Override
     public final Unit invoke(Composer $composer, final Integer $changed) {
         // The body calls O() instead only when $changed & 3 equals 2 and B() returns true.
         if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
             IconKt.a(48, 12, 0L, $composer, null, MailOutlineKt.a(), null);
             return Unit.INSTANCE;
         }
         ((ComposerImpl) $composer).O();
         return Unit.INSTANCE;
     }

     public ComposableSingletons$ForgotPasswordScreenKt$4() {
     }
 }
