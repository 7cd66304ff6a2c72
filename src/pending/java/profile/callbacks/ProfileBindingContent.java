/*
 * Recomposes ProfileBinding with the selected tab, initial page, profile, bind data and unbind
 * callback, all fixed at construction. It casts the first argument to Composer and passes the
 * captured flags with bit 0 set through updateChangedFlags. Every call redraws with the same
 * values, so a later profile or bind-data object means building a new instance.
 */
package profile.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.data.model.ThirdPartyBindData;
import cn.syvetix.yunji_app.data.model.UserProfile;
import cn.syvetix.yunji_app.ui.profile.ProfileScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileBindingContent implements Function2 {
    public final int changedFlags;
    public final int initialPage;
    public final Function0 onUnbind;
    public final ThirdPartyBindData bindData;
    public final UserProfile profile;
    public final int selectedTab;

    /**
     * selectedTab and initialPage are both int and come first, so a caller that swaps them still
     * compiles but shows the wrong tab or page.
     */
    public ProfileBindingContent(int selectedTab, int initialPage, UserProfile userProfile, ThirdPartyBindData thirdPartyBindData, Function0 onUnbind, int changedFlags) {
        this.selectedTab = selectedTab;
        this.initialPage = initialPage;
        this.profile = userProfile;
        this.bindData = thirdPartyBindData;
        this.onUnbind = onUnbind;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: captured flags of 6 become 6 | 1 = 7 before updateChangedFlags; the OR leaves
        // an odd value as it is.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProfileScreenKt.ProfileBinding(this.selectedTab, this.initialPage, this.profile, this.bindData, this.onUnbind, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
