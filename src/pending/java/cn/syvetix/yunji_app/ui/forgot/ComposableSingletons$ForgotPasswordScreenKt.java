/*
 * Holds eight static ComposableLambdaImpl wrappers around the numbered singleton lambdas of this
 * package, four emitting fixed text and four calling IconKt.a. All are built once during class
 * initialization, so each field always returns the same object.
 */
package cn.syvetix.yunji_app.ui.forgot;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

 public final class ComposableSingletons$ForgotPasswordScreenKt {
     public static final ComposableSingletons$ForgotPasswordScreenKt INSTANCE;
     public static final ComposableLambdaImpl boundEmailText;
     public static final ComposableLambdaImpl emailCodeText;
     public static final ComposableLambdaImpl lockIcon;
     public static final ComposableLambdaImpl mailIcon;
     public static final ComposableLambdaImpl newPasswordText;
     public static final ComposableLambdaImpl personIcon;
     public static final ComposableLambdaImpl pinIcon;
     public static final ComposableLambdaImpl usernameLabel;

     static {

         // This class has no instance fields, so INSTANCE serves only as a shared handle.
         INSTANCE = new ComposableSingletons$ForgotPasswordScreenKt();
         // Reading each numbered class's INSTANCE first runs that class's static block, so the
         // wrapped object is never null. Each wrapper also gets false and its own integer
         // constant, and the fields map to classes 1 to 8; for example, newPasswordText wraps
         // class 7.
         usernameLabel = new ComposableLambdaImpl(ComposableSingletons$ForgotPasswordScreenKt$1.INSTANCE, false, -1798687842);
         personIcon = new ComposableLambdaImpl(ComposableSingletons$ForgotPasswordScreenKt$2.INSTANCE, false, -2106233952);
         boundEmailText = new ComposableLambdaImpl(ComposableSingletons$ForgotPasswordScreenKt$3.INSTANCE, false, -145573753);
         mailIcon = new ComposableLambdaImpl(ComposableSingletons$ForgotPasswordScreenKt$4.INSTANCE, false, 655357961);
         emailCodeText = new ComposableLambdaImpl(ComposableSingletons$ForgotPasswordScreenKt$5.INSTANCE, false, -761798685);
         pinIcon = new ComposableLambdaImpl(ComposableSingletons$ForgotPasswordScreenKt$6.INSTANCE, false, 392592741);
         newPasswordText = new ComposableLambdaImpl(ComposableSingletons$ForgotPasswordScreenKt$7.INSTANCE, false, 460461452);
         lockIcon = new ComposableLambdaImpl(ComposableSingletons$ForgotPasswordScreenKt$8.INSTANCE, false, 1729059470);
     }
 }
