/*
 * Holds one ComposableLambdaImpl for each of the ten label and icon functions. Each is created
 * once when the class initializes, so every use shares the same wrapper, and INSTANCE itself
 * carries no state.
 */
package cn.syvetix.yunji_app.ui.register;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$RegisterScreenKt {
    public static final ComposableSingletons$RegisterScreenKt INSTANCE = new ComposableSingletons$RegisterScreenKt();
    /**
     * Each wrapper takes the function's INSTANCE, false, and an int constant of its own. All ten
     * constants in this class are distinct from one another.
     */
    public static final ComposableLambdaImpl emailCodeLabel = new ComposableLambdaImpl(ComposableSingletons$RegisterScreenKt$10.INSTANCE, false, 878152820);
    public static final ComposableLambdaImpl giftIcon = new ComposableLambdaImpl(ComposableSingletons$RegisterScreenKt$9.INSTANCE, false, 981995224);
    public static final ComposableLambdaImpl inviteCodeLabel = new ComposableLambdaImpl(ComposableSingletons$RegisterScreenKt$8.INSTANCE, false, 765954902);
    public static final ComposableLambdaImpl lockIcon = new ComposableLambdaImpl(ComposableSingletons$RegisterScreenKt$7.INSTANCE, false, 208953273);
    /**
     * The fields are in alphabetical order, not class-number order: mailIcon wraps $5 and
     * passwordLabel wraps $6. Check the referenced class before editing a label or icon.
     */
    public static final ComposableLambdaImpl mailIcon = new ComposableLambdaImpl(ComposableSingletons$RegisterScreenKt$5.INSTANCE, false, -564088678);
    public static final ComposableLambdaImpl passwordLabel = new ComposableLambdaImpl(ComposableSingletons$RegisterScreenKt$6.INSTANCE, false, -7087049);
    public static final ComposableLambdaImpl personIcon = new ComposableLambdaImpl(ComposableSingletons$RegisterScreenKt$3.INSTANCE, false, 1454780977);
    public static final ComposableLambdaImpl pinIcon = new ComposableLambdaImpl(ComposableSingletons$RegisterScreenKt$2.INSTANCE, false, -1329238538);
    public static final ComposableLambdaImpl qqEmailLabel = new ComposableLambdaImpl(ComposableSingletons$RegisterScreenKt$4.INSTANCE, false, -780129000);
    public static final ComposableLambdaImpl usernameLabel = new ComposableLambdaImpl(ComposableSingletons$RegisterScreenKt$1.INSTANCE, false, -739854801);
}
