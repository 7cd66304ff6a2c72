/*
 * Sets the onboarding view model mode to 0 for variant 0 and to 1 for any other variant.
 */
package onboarding.callbacks;

import cn.syvetix.yunji_app.ui.onboarding.ThirdPartyOnboardingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetOnboardingModeAction implements Function0<Unit> {
    public final int variant;

    public final ThirdPartyOnboardingViewModel viewModel;

    public SetOnboardingModeAction(ThirdPartyOnboardingViewModel thirdPartyOnboardingViewModel, int i) {
        this.variant = i;
        this.viewModel = thirdPartyOnboardingViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Every variant other than 0, including negative values, maps to mode 1.
        switch (this.variant) {
            case 0:
                this.viewModel.setMode(0);
                return Unit.INSTANCE;
            default:
                this.viewModel.setMode(1);
                return Unit.INSTANCE;
        }
    }
}
