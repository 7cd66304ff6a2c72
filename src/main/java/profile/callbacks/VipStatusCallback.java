/*
 * Reads the profile from the current UI state and reports through onVipChanged whether that user
 * is VIP. All three kinds run identical code, so the kind value changes nothing about the result.
 */
package profile.callbacks;

import androidx.compose.runtime.State;

import cn.syvetix.yunji_app.data.model.UserProfile;
import cn.syvetix.yunji_app.ui.profile.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VipStatusCallback implements Function0 {
    public final int kind;
    public final Function1 onVipChanged;
    public final State state;

    public VipStatusCallback(Function1 onVipChanged, State state, int i) {
        this.kind = i;
        this.onVipChanged = onVipChanged;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UserProfile userProfile = ((ProfileViewModel.UiState) this.state.getValue()).getProfile();
                // A null profile reports false, the same as a loaded profile that is not VIP; the
                // null check runs first, so isVip is never called on null.
                this.onVipChanged.invoke(Boolean.valueOf(userProfile != null && userProfile.isVip()));
                return Unit.INSTANCE;
            case 1:
                UserProfile userProfile2 = ((ProfileViewModel.UiState) this.state.getValue()).getProfile();
                this.onVipChanged.invoke(Boolean.valueOf(userProfile2 != null && userProfile2.isVip()));
                return Unit.INSTANCE;
            default:
                UserProfile userProfile3 = ((ProfileViewModel.UiState) this.state.getValue()).getProfile();
                this.onVipChanged.invoke(Boolean.valueOf(userProfile3 != null && userProfile3.isVip()));
                return Unit.INSTANCE;
        }
    }
}
