/*
 * Composable singleton lambda that passes the composer and the result of PersonKt.a() to IconKt.a
 * with fixed arguments, unless the guard below sends it to O().
 */
package cn.syvetix.yunji_app.ui.forgot;

import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

 final class ComposableSingletons$ForgotPasswordScreenKt$2 implements Function2<Composer, Integer, Unit> {
     /**
      * Set once in the static block and wrapped by ComposableSingletons$ForgotPasswordScreenKt;
      * the class has no fields, so any instance acts alike.
      */
     public static final ComposableSingletons$ForgotPasswordScreenKt$2 INSTANCE;

     static {
         INSTANCE = new ComposableSingletons$ForgotPasswordScreenKt$2();
     }

     @Override
     public final Unit invoke(Composer $composer, final Integer $changed) {
         if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
             IconKt.a(48, 12, 0L, $composer, null, PersonKt.a(), null);
             return Unit.INSTANCE;
         }
         ((ComposerImpl) $composer).O();
         return Unit.INSTANCE;
     }

     public ComposableSingletons$ForgotPasswordScreenKt$2() {
     }
 }
