/*
 * Recomposes ProfileScreen with eleven values fixed at construction: ten callbacks and the banner
 * flag, plus the view model. Three flag words travel with them. Only the first word gets bit 0
 * set. The first and second words both pass through updateChangedFlags, and defaultFlags is
 * forwarded as stored. Every call redraws with the values given at construction.
 */
package profile.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.profile.ProfileScreenKt;
import cn.syvetix.yunji_app.ui.profile.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenContent implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;
    public final Function0 onBack;
    public final Function0 onBindThirdParty;
    public final Function0 onEditName;
    public final Function0 onLogout;
    public final Function0 onOpenSettings;
    public final Function0 onUnbindThirdParty;
    public final Function0 onUpgrade;
    public final Function1 onAvatarChange;
    public final Function1 onNicknameChange;
    public final Function1 onPhoneChange;
    public final boolean showBanner;
    public final ProfileViewModel viewModel;

    /**
     * Seven of the parameters are Function0 and three are Function1, so passing two same-typed
     * callbacks in the wrong order compiles and silently wires the wrong actions.
     */
    public ProfileScreenContent(Function0 onBack, boolean showBanner, Function0 onUpgrade, Function0 onLogout, Function0 onEditName, Function1 onAvatarChange, Function1 onNicknameChange, Function1 onPhoneChange, Function0 onBindThirdParty, Function0 onUnbindThirdParty, Function0 onOpenSettings, ProfileViewModel profileViewModel, int changedFlags, int changedFlags2, int defaultFlags) {
        this.onBack = onBack;
        this.showBanner = showBanner;
        this.onUpgrade = onUpgrade;
        this.onLogout = onLogout;
        this.onEditName = onEditName;
        this.onAvatarChange = onAvatarChange;
        this.onNicknameChange = onNicknameChange;
        this.onPhoneChange = onPhoneChange;
        this.onBindThirdParty = onBindThirdParty;
        this.onUnbindThirdParty = onUnbindThirdParty;
        this.onOpenSettings = onOpenSettings;
        this.viewModel = profileViewModel;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: changedFlags of 8 becomes 9 before updateChangedFlags; the second word gets no
        // OR at all.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The arguments follow ProfileScreen's parameter order, with the composer and then the
        // three flag words at the end; keep the field order here in step with that signature.
        ProfileScreenKt.ProfileScreen(this.onBack, this.showBanner, this.onUpgrade, this.onLogout, this.onEditName, this.onAvatarChange, this.onNicknameChange, this.onPhoneChange, this.onBindThirdParty, this.onUnbindThirdParty, this.onOpenSettings, this.viewModel, composer, updatedFlags, updatedFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
