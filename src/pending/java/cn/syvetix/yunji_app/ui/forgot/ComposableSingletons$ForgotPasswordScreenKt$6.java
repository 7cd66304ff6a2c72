/*
 * Composable singleton lambda that passes the composer and the result of PinKt.a() to IconKt.a, or
 * reaches O() when the guard below is not met.
 */
package cn.syvetix.yunji_app.ui.forgot;

import androidx.compose.material.icons.filled.PinKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

 final class ComposableSingletons$ForgotPasswordScreenKt$6 implements Function2<Composer, Integer, Unit> {
     public static final ComposableSingletons$ForgotPasswordScreenKt$6 INSTANCE;

     static {
         INSTANCE = new ComposableSingletons$ForgotPasswordScreenKt$6();
     }

     @Override
     public final Unit invoke(Composer $composer, final Integer $changed) {
         // For $changed = 3, 3 & 3 is 3, not 2, so IconKt.a runs whatever B() would return.
         if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
             IconKt.a(48, 12, 0L, $composer, null, PinKt.a(), null);
             return Unit.INSTANCE;
         }
         ((ComposerImpl) $composer).O();
         return Unit.INSTANCE;
     }

     public ComposableSingletons$ForgotPasswordScreenKt$6() {
     }
 }
