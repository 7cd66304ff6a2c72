/*
 * Packs the arguments of eight different composable calls into four untyped Object slots plus a
 * changed mask, and replays one of them on invoke according to kind. Each constructor fills the
 * slots in its own arrangement, and each case casts the slots back to the types its target
 * expects, so a slot's meaning depends on both the constructor and the kind. A mismatch between
 * them shows up only at invoke time, as a ClassCastException. Every case unboxes and drops the
 * invoke int and passes the captured mask with bit 0 set.
 */
package app.lambdas;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.lifecycle.ViewModel;

import cn.syvetix.yunji_app.data.model.InviteData;
import cn.syvetix.yunji_app.data.repository.AuthRepository;
import cn.syvetix.yunji_app.data.repository.DocsRepository;
import cn.syvetix.yunji_app.data.store.DocVersion;
import cn.syvetix.yunji_app.ui.about.AboutScreensKt;
import cn.syvetix.yunji_app.ui.coins.CoinsScreenKt;
import cn.syvetix.yunji_app.ui.editor.EditorScreenKt;
import cn.syvetix.yunji_app.ui.forgot.ForgotPasswordScreenKt;
import cn.syvetix.yunji_app.ui.forgot.ForgotPasswordViewModel;
import cn.syvetix.yunji_app.ui.invite.InviteScreenKt;
import cn.syvetix.yunji_app.ui.mall.MallScreenKt;
import cn.syvetix.yunji_app.ui.register.RegisterScreenKt;
import cn.syvetix.yunji_app.ui.register.RegisterViewModel;
import cn.syvetix.yunji_app.ui.versions.DocVersionsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiScreenLambda implements Function2 {
    // Selects which screen composable this lambda forwards to; the object slots are cast per kind.
    public final int kind;
    /**
     * What this slot holds per kind: a String for 0, 2, 4 and 5, an AuthRepository for 1 and 6, an
     * action for 3, and InviteData for any other kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;

    /**
     * Stores the slots in declaration order, which matches what kinds 1 and 6 read: first as
     * AuthRepository, second and third as actions, and fourth cast to RegisterViewModel or
     * ForgotPasswordViewModel. The declared ViewModel type does not ensure the subtype the chosen
     * kind casts to.
     */
    public MultiScreenLambda(AuthRepository repository, Function0 firstAction, Function0 secondAction, ViewModel viewModel, int changed, int kind) {
        this.kind = kind;
        this.first = repository;
        this.second = firstAction;
        this.third = secondAction;
        this.fourth = viewModel;
        this.changed = changed;
    }

    /**
     * A generic form with a rotated layout: the parameter second goes to slot third, third to slot
     * fourth and fourth to slot second. For kinds 0, 4, 5 and the default, this makes the four
     * parameters arrive in the same order the target composable takes them; for kind 4, for
     * example, they are two Strings, an ImageVector and a Modifier, read back as first, third,
     * fourth, second.
     */
    public MultiScreenLambda(Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = second;
        this.fourth = third;
        this.second = fourth;
        this.changed = changed;
    }

    /**
     * Fixes kind 2: text goes to first, version to third, firstAction to second and secondAction
     * to fourth. Case 2 reads them as first, third, second, fourth, which is this parameter order
     * again.
     */
    public MultiScreenLambda(String text, DocVersion version, Function0 firstAction, Function0 secondAction, int changed) {
        this.kind = 2;
        this.first = text;
        this.third = version;
        this.second = firstAction;
        this.fourth = secondAction;
        this.changed = changed;
    }

    /**
     * Fixes kind 3: firstAction goes to slot second and secondAction to slot first. Case 3 reads
     * second before first, so DonateQrSheet gets the four actions in parameter order.
     */
    public MultiScreenLambda(Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed) {
        this.kind = 3;
        this.second = firstAction;
        this.first = secondAction;
        this.third = thirdAction;
        this.fourth = fourthAction;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kinds 2 and 3 are set by the last two constructors, and any value other than 0 to 6
        // reaches the default InviteCodeCard branch.
        switch (kind) {
            case 0 : {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MallScreenKt.MallSearchBar((String) this.first, (Function1) this.third, (FocusRequester) this.fourth, (Function0) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1 : {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Slots third and fourth are cast before the call, so a fourth slot holding a view
                // model other than RegisterViewModel throws ClassCastException here; case 6 does
                // the same with ForgotPasswordViewModel.
                Function0 action = (Function0) this.third;
                RegisterViewModel viewModel = (RegisterViewModel) this.fourth;
                RegisterScreenKt.RegisterScreen((AuthRepository) this.first, (Function0) this.second, action, viewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2 : {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DocVersionsScreenKt.VersionPreviewSheet((String) this.first, (DocVersion) this.third, (Function0) this.second, (Function0) this.fourth, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3 : {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AboutScreensKt.DonateQrSheet((Function0) this.second, (Function0) this.first, (Function0) this.third, (Function0) this.fourth, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4 : {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CoinsScreenKt.StatChip((String) this.first, (String) this.third, (ImageVector) this.fourth, (Modifier) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5 : {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String text = (String) this.third;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.second;
                EditorScreenKt.ServerMarkdownPreview((String) this.first, text, (DocsRepository) this.fourth, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6 : {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 action = (Function0) this.third;
                ForgotPasswordViewModel viewModel = (ForgotPasswordViewModel) this.fourth;
                ForgotPasswordScreenKt.ForgotPasswordScreen((AuthRepository) this.first, (Function0) this.second, action, viewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reads first as InviteData, third as ClipboardManager, fourth as Context and
                // second as the action, which matches the second constructor's parameter order.
                InviteScreenKt.InviteCodeCard((InviteData) this.first, (ClipboardManager) this.third, (Context) this.fourth, (Function0) this.second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
