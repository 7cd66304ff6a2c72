/*
 * Holds thirteen ComposableLambdaImpl wrappers, one for each numbered lambda class in this
 * package, created once in the static initializer and exposed through public static final fields.
 * Each wrapper takes the INSTANCE of its lambda, false, and a distinct integer key. Every reader
 * of a field shares the same wrapper object.
 */
package cn.syvetix.yunji_app.ui.onboarding;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ThirdPartyOnboardingScreenKt {
    /**
     * The holder's own INSTANCE carries no state; all content lives in the static fields below.
     */
    public static final ComposableSingletons$ThirdPartyOnboardingScreenKt INSTANCE = new ComposableSingletons$ThirdPartyOnboardingScreenKt();

    public static final ComposableLambdaImpl personAddIcon;
    public static final ComposableLambdaImpl newAccountLabel;
    public static final ComposableLambdaImpl linkIcon;
    public static final ComposableLambdaImpl bindExistingLabel;
    public static final ComposableLambdaImpl alternateEmailIcon;
    public static final ComposableLambdaImpl setPasswordLabel;
    public static final ComposableLambdaImpl setPasswordIcon;
    public static final ComposableLambdaImpl emailLabel;
    public static final ComposableLambdaImpl emailIcon;
    public static final ComposableLambdaImpl inviteCodeLabel;
    public static final ComposableLambdaImpl inviteCodeIcon;
    public static final ComposableLambdaImpl passwordLabel;
    public static final ComposableLambdaImpl passwordIcon;

    static {
        // Each numbered class creates its INSTANCE in its own static initializer, and none of them
        // refers back to this holder, so every INSTANCE is non-null by the time it is wrapped
        // here.
        personAddIcon = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$1.INSTANCE, false, 34350256);
        newAccountLabel = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$6.INSTANCE, false, -1093026289);
        linkIcon = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$7.INSTANCE, false, -2111154009);
        bindExistingLabel = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$8.INSTANCE, false, 1106712134);
        alternateEmailIcon = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$9.INSTANCE, false, -797014334);
        setPasswordLabel = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$10.INSTANCE, false, -722410410);
        // $11 and $5 both emit the LockKt.a() icon, yet they are separate wrappers,
        // setPasswordIcon and passwordIcon, each with its own key.
        setPasswordIcon = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$11.INSTANCE, false, -737171052);
        emailLabel = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$12.INSTANCE, false, -407298291);
        emailIcon = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$13.INSTANCE, false, -1707373365);
        inviteCodeLabel = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$2.INSTANCE, false, -356613298);
        inviteCodeIcon = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$3.INSTANCE, false, -1656688372);
        passwordLabel = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$4.INSTANCE, false, -1965892257);
        passwordIcon = new ComposableLambdaImpl(ComposableSingletons$ThirdPartyOnboardingScreenKt$5.INSTANCE, false, 1488837149);
    }
}
