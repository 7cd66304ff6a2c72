/*
 * Composable singleton lambda that emits the fixed text 邮箱验证码 (email verification code) through
 * TextKt.b, with the same trailing arguments as the other text lambdas here.
 */
package cn.syvetix.yunji_app.ui.forgot;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

 final class ComposableSingletons$ForgotPasswordScreenKt$5 implements Function2<Composer, Integer, Unit> {
     /**
      * Created once in the static block and read by ComposableSingletons$ForgotPasswordScreenKt,
      * which wraps it as emailCodeText.
      */
     public static final ComposableSingletons$ForgotPasswordScreenKt$5 INSTANCE;

     static {
         INSTANCE = new ComposableSingletons$ForgotPasswordScreenKt$5();
     }

     @Override
     public final Unit invoke(Composer $composer, final Integer $changed) {
         if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
             TextKt.b("邮箱验证码", null, 0L, 0L, null, null, null, 0L,
                     null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0,
                     131070);
             return Unit.INSTANCE;
         }
         ((ComposerImpl) $composer).O();
         return Unit.INSTANCE;
     }

     public ComposableSingletons$ForgotPasswordScreenKt$5() {
     }
 }
