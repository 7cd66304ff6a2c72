/*
 * Composable singleton lambda that passes the composer and the result of LockKt.a() to IconKt.a,
 * and is wrapped as lockIcon by ComposableSingletons$ForgotPasswordScreenKt.
 */
package cn.syvetix.yunji_app.ui.forgot;

import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

 final class ComposableSingletons$ForgotPasswordScreenKt$8 implements Function2<Composer, Integer, Unit> {
     public static final ComposableSingletons$ForgotPasswordScreenKt$8 INSTANCE;

     static {
         INSTANCE = new ComposableSingletons$ForgotPasswordScreenKt$8();
     }

     @Override
     public final Unit invoke(Composer $composer, final Integer $changed) {
         // The guard matches the other numbered lambdas: O() runs only when $changed & 3 equals 2
         // and B() returns true, and otherwise IconKt.a runs.
         if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
             IconKt.a(48, 12, 0L, $composer, null, LockKt.a(), null);
             return Unit.INSTANCE;
         }
         ((ComposerImpl) $composer).O();
         return Unit.INSTANCE;
     }

     public ComposableSingletons$ForgotPasswordScreenKt$8() {
     }
 }
