package cn.syvetix.yunji_app.ui.forgot;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

 final class ComposableSingletons$ForgotPasswordScreenKt$7 implements Function2<Composer, Integer, Unit> {
     public static final ComposableSingletons$ForgotPasswordScreenKt$7 INSTANCE;

     static {
         INSTANCE = new ComposableSingletons$ForgotPasswordScreenKt$7();
     }

     @Override
     public final Unit invoke(Composer $composer, final Integer $changed) {
         // Nothing here checks a password; the text is emitted unless $changed & 3 is 2 and B()
         // returns true.
         if (($changed & 3) != 2 || !((ComposerImpl) $composer).B()) {
             TextKt.b("新密码\uFF08字母+数字，至少 8 位\uFF09", null, 0L, 0L, null, null,
                     null, 0L, null, null, 0L, 0, false, 0, 0, null,
                     null, $composer, 6, 0, 131070);
             return Unit.INSTANCE;
         }
         ((ComposerImpl) $composer).O();
         return Unit.INSTANCE;
     }

     public ComposableSingletons$ForgotPasswordScreenKt$7() {
     }
 }
