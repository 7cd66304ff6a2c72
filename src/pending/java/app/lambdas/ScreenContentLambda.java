/*
 * Replays one of seven screen, card, sheet or search-bar composables from saved arguments when
 * Compose invokes it with a composer and a changed value. Five constructors fill the same six
 * slots. Three of them fix the mode, and two of those place values by position rather than by slot
 * name (for example, the list goes into onAction). invoke reads each slot back with the cast its
 * mode expects.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.data.model.ImageItem;
import cn.syvetix.yunji_app.data.model.MallGoodsItem;
import cn.syvetix.yunji_app.data.repository.AuthRepository;
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt;
import cn.syvetix.yunji_app.ui.docs.DocsViewModel;
import cn.syvetix.yunji_app.ui.images.ImagesScreenKt;
import cn.syvetix.yunji_app.ui.mall.MyGoodsScreenKt;
import cn.syvetix.yunji_app.ui.mall.MyGoodsViewModel;
import cn.syvetix.yunji_app.ui.onboarding.ThirdPartyOnboardingScreenKt;
import cn.syvetix.yunji_app.ui.onboarding.ThirdPartyOnboardingViewModel;
import cn.syvetix.yunji_app.ui.onboarding.ThirdPartyProvider;
import cn.syvetix.yunji_app.ui.versions.DocVersionsScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Several composable recompose lambdas share this class; mode picks which one runs.
public final class ScreenContentLambda implements Function2 {
    public final int changedFlags;
    public final Object data;
    public final Object handler;
    public final int mode;
    public final Object onAction;
    public final Function0 onBack;
    public final Object extra;

    /**
     * Fixes mode 1, the item card; all four callbacks must be Function0.
     */
    public ScreenContentLambda(MallGoodsItem item, Function0 onBack, Function0 onAction, Function0 handler, Function0 extra, int changedFlags) {
        this.mode = 1;
        this.data = item;
        this.onBack = onBack;
        this.onAction = onAction;
        this.handler = handler;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes the mode from the caller. data and handler are untyped, so any mode can be built here,
     * including mode 2 with an AuthRepository and a ThirdPartyProvider.
     */
    public ScreenContentLambda(Object data, Object handler, Function0 onBack, Function0 onAction, Object extra, int changedFlags, int mode) {
        this.mode = mode;
        this.data = data;
        this.handler = handler;
        this.onBack = onBack;
        this.onAction = onAction;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes mode 5: the text goes into handler and the change callback into data, which is how
     * case 5 reads them.
     */
    public ScreenContentLambda(String text, Function1 onChange, Function0 onBack, Function0 onAction, Function0 extra, int changedFlags) {
        this.mode = 5;
        this.handler = text;
        this.data = onChange;
        this.onBack = onBack;
        this.onAction = onAction;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes mode 4 and places its arguments by position: the list into onAction, the text into
     * handler, the view model into extra and the callback into data.
     */
    public ScreenContentLambda(List list, String text, DocsViewModel viewModel, Function1 onSelect, Function0 onBack, int changedFlags) {
        this.mode = 4;
        this.onAction = list;
        this.handler = text;
        this.extra = viewModel;
        this.data = onSelect;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes the mode from the caller, with data and handler typed as Kotlin functions. This fits
     * mode 0, which reads two Function1 values, and mode 3, which reads Function0 everywhere.
     */
    public ScreenContentLambda(Function0 onBack, Function0 onAction, Function data, Function handler, Object extra, int changedFlags, int mode) {
        this.mode = mode;
        this.onBack = onBack;
        this.onAction = onAction;
        this.data = data;
        this.handler = handler;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Computed once for all branches: the saved mask with its low bit set (for example, 2
        // becomes 3), then passed through updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (i) {
            case 0:
                MyGoodsScreenKt.MyGoodsScreen(this.onBack, (Function0) this.onAction, (Function1) this.data, (Function1) this.handler, (MyGoodsViewModel) this.extra, composer, changed);
                return Unit.INSTANCE;
            case 1:
                MyGoodsScreenKt.MyGoodsItemCard((MallGoodsItem) this.data, this.onBack, (Function0) this.onAction, (Function0) this.handler, (Function0) this.extra, composer, changed);
                return Unit.INSTANCE;
            case 2:
                ThirdPartyOnboardingScreenKt.ThirdPartyOnboardingScreen((AuthRepository) this.data, (ThirdPartyProvider) this.handler, this.onBack, (Function0) this.onAction, (ThirdPartyOnboardingViewModel) this.extra, composer, changed);
                return Unit.INSTANCE;
            case 3:
                DocVersionsScreenKt.DocVersionsScreen(this.onBack, (Function0) this.onAction, (Function0) this.data, (Function0) this.handler, (Function0) this.extra, composer, changed);
                return Unit.INSTANCE;
            case 4:
                // Reads the slots back in the same positions the mode-4 constructor filled them.
                DocsScreenKt.DocsListSheet((List) this.onAction, (String) this.handler, (DocsViewModel) this.extra, (Function1) this.data, this.onBack, composer, changed);
                return Unit.INSTANCE;
            case 5:
                DocsScreenKt.DocsSearchBar((String) this.handler, (Function1) this.data, this.onBack, (Function0) this.onAction, (Function0) this.extra, composer, changed);
                return Unit.INSTANCE;
            // Mode 6 and any value outside 0 to 5 land here and need an ImageItem in data and a
            // String in handler.
            default:
                ImagesScreenKt.ImageItemCard((ImageItem) this.data, (String) this.handler, this.onBack, (Function0) this.onAction, (Function0) this.extra, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
