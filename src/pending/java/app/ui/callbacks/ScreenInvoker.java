/*
 * Serves as a Compose recomposition callback: when invoked with a Composer and an Integer it calls
 * one screen composable again with arguments stored at construction. caseIndex 0 calls the login
 * screen, 1 the goods detail screen, 2 the editor toolbar, and any other value the account center
 * screen. The three constructors fill the same eight fields in different slots, and invoke casts
 * each field back to the type its composable expects, so a constructor and its caseIndex must
 * agree or a cast fails.
 */
package app.ui.callbacks;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import cn.syvetix.yunji_app.data.model.MallGoodsItem;
import cn.syvetix.yunji_app.data.repository.AuthRepository;
import cn.syvetix.yunji_app.data.repository.ProfileRepository;
import cn.syvetix.yunji_app.ui.account.AccountCenterScreenKt;
import cn.syvetix.yunji_app.ui.account.AccountViewModel;
import cn.syvetix.yunji_app.ui.login.LoginScreenKt;
import cn.syvetix.yunji_app.ui.login.LoginViewModel;
import cn.syvetix.yunji_app.ui.mall.GoodsDetailScreenKt;
import cn.syvetix.yunji_app.ui.mall.GoodsDetailViewModel;
import cn.syvetix.yunji_app.ui.wysiwyg.WysiwygEditorScreenKt;

import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposes one of several screens; caseIndex picks which one.
public final class ScreenInvoker implements Function2 {
    /**
     * Fixed at 3 by the first constructor and at 2 by the third; only the second constructor takes
     * it from a parameter.
     */
    public final int caseIndex;
    /**
     * first, second, onAction and viewModel are untyped slots whose meaning depends on caseIndex;
     * in case 2, for example, viewModel holds the command Map and onAction the ScrollState.
     */
    public final Object first;
    public final Object second;
    public final Function0 onBack;
    public final Function0 onNavigate;
    public final Object onAction;
    public final Object viewModel;
    public final int flags;

    /**
     * Account center constructor: the repositories go to first and second, and caseIndex 3 routes
     * invoke to the default branch.
     */
    public ScreenInvoker(AuthRepository authRepo, ProfileRepository profileRepo, Function0 onBack, Function0 navigateLogin, Function0 onLoginSuccess, AccountViewModel viewModel, int flags) {
        this.caseIndex = 3;
        this.first = authRepo;
        this.second = profileRepo;
        this.onBack = onBack;
        this.onNavigate = navigateLogin;
        this.onAction = onLoginSuccess;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    /**
     * Shared by login (kind 0) and goods detail (kind 1). The first argument is cast to
     * AuthRepository in case 0 and to MallGoodsItem in case 1, and the Function stored in second
     * is cast to Function1 and Function3 respectively.
     */
    public ScreenInvoker(Object profileRepo, Function0 onBack, Function0 onNavigate, Function0 onLoginSuccess, Function onNavigateOrders, ViewModel viewModel, int flags, int kind) {
        this.caseIndex = kind;
        this.first = profileRepo;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.onAction = onLoginSuccess;
        this.second = onNavigateOrders;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    /**
     * Editor toolbar constructor: slots are reused out of name order, with scrollState in
     * onAction, commands in viewModel and the image and link callbacks in onBack and onNavigate.
     */
    public ScreenInvoker(Function2 content, Function1 onContentChanged, ScrollState scrollState, Map commands, Function0 onSelectImage, Function0 onInsertLink, int flags) {
        this.caseIndex = 2;
        this.first = content;
        this.second = onContentChanged;
        this.onAction = scrollState;
        this.viewModel = commands;
        this.onBack = onSelectImage;
        this.onNavigate = onInsertLink;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                final Composer $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Composer it = $composer;
                // Bit 0 is set before conversion, so stored flags of 6 become 7, which
                // updateChangedFlags then turns into the value for this call.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoginScreenKt.LoginScreen((AuthRepository) this.first, this.onBack, this.onNavigate, (Function0) this.onAction, (Function1) this.second, (LoginViewModel) this.viewModel, it, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer $composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                Composer it2 = $composer2;
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                GoodsDetailScreenKt.GoodsDetailScreen((MallGoodsItem) this.first, this.onBack, this.onNavigate, (Function0) this.onAction, (Function3) this.second, (GoodsDetailViewModel) this.viewModel, it2, changed2);
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer $composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                Composer it3 = $composer3;
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WysiwygEditorScreenKt.EditorToolbar((Function2) this.first, (Function1) this.second, (ScrollState) this.onAction, (Map) this.viewModel, this.onBack, this.onNavigate, it3, changed3);
                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                Composer it4 = $composer4;
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Any caseIndex other than 0, 1 or 2 arrives here, which the first constructor
                // relies on by storing 3.
                AccountCenterScreenKt.AccountCenterScreen((AuthRepository) this.first, (ProfileRepository) this.second, this.onBack, this.onNavigate, (Function0) this.onAction, (AccountViewModel) this.viewModel, it4, changed4);
                return Unit.INSTANCE;
            }
        }
    }

}
