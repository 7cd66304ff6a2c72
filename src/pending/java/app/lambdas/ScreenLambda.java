/*
 * Replays one of six composables, chosen by kind, from three generic slots plus a boolean and a
 * changed mask, for use as a Compose restart block. Each typed constructor fixes kind and fills
 * the slots in the layout its branch expects, while the six-argument constructor takes kind from
 * the caller for the option picker and share sheet branches. Invoke casts every slot to the
 * branch's parameter type, so a slot filled with the wrong type fails with a ClassCastException
 * only when Compose calls it.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import cn.syvetix.yunji_app.data.model.KeyItem;
import cn.syvetix.yunji_app.ui.common.AppPullRefreshKt;
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt;
import cn.syvetix.yunji_app.ui.editor.ShareSheetKt;
import cn.syvetix.yunji_app.ui.keys.KeyEditSheetKt;
import cn.syvetix.yunji_app.ui.keys.KeysScreenKt;
import cn.syvetix.yunji_app.ui.keys.KeysViewModel;
import cn.syvetix.yunji_app.ui.mall.PublishScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class ScreenLambda implements Function2 {

    /**
     * Selects the branch in invoke: 0 option picker, 1 pull refresh, 2 nav tab, 3 share sheet, 4
     * key edit sheet, anything else keys screen.
     */
    public final int kind;
    public final int changedBits;
    /**
     * Holds a Function1 for kinds 0, 2 and 3, a composable lambda for 1, a Function5 for 4 and a
     * view model for 5.
     */
    public final Object content;
    /**
     * Usually a Function0, but kind 2 stores a String here and passes it as the nav tab's second
     * argument.
     */
    public final Object onClick;
    /**
     * First argument of most branches: a List for 0, a Modifier for 1, an ImageVector for 2, a
     * String for 3 and a KeyItem for 4; kind 5 keeps a Function0 here and passes it third.
     */
    public final Object value;
    /**
     * Boolean forwarded unchanged as the second argument of every branch.
     */
    public final boolean enabled;

    /**
     * Fixes kind 2; the second value lands in onClick and the callback in content, matching the
     * casts in that branch.
     */
    public ScreenLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String route, boolean selected, Function1 onClick, int changedBits) {
        this.kind = 2;
        this.value = icon;
        this.onClick = route;
        this.enabled = selected;
        this.content = onClick;
        this.changedBits = changedBits;
    }

    public ScreenLambda(boolean refreshing, Function0 onRefresh, androidx.compose.ui.Modifier modifier, ComposableLambdaImpl content, int changedBits) {
        this.kind = 1;
        this.enabled = refreshing;
        this.onClick = onRefresh;
        this.value = modifier;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object changed) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) rawComposer;
                ((Integer) changed).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                PublishScreenKt.OptionPickerSheet((List) value, enabled, (Function0) this.onClick, (Function1) content, composer, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) rawComposer;
                ((Integer) changed).getClass();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) content;
                AppPullRefreshKt.AppPullRefresh(enabled, (Function0) this.onClick, (Modifier) value, lambda, composer2, i2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) rawComposer;
                ((Integer) changed).intValue();
                DocsScreenKt.NavTabItem((ImageVector) value, (String) this.onClick, enabled, (Function1) content, composer3, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) rawComposer;
                ((Integer) changed).intValue();
                String str = (String) value;
                Function0 onDismiss = (Function0) this.onClick;
                ShareSheetKt.ShareSheet(str, enabled, onDismiss, (Function1) content, composer4, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) rawComposer;
                ((Integer) changed).intValue();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                KeyEditSheetKt.KeyEditSheet((KeyItem) value, enabled, (Function5) content, (Function0) this.onClick, composer5, i3);
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) rawComposer;
                ((Integer) changed).getClass();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                Function0 onBack = (Function0) value;
                KeysViewModel vm = (KeysViewModel) content;
                KeysScreenKt.KeysScreen((Function0) this.onClick, enabled, onBack, vm, composer6, i4);
                return Unit.INSTANCE;
        }
    }

    public ScreenLambda(Function0 onAdd, boolean value1, Function0 onBack, KeysViewModel viewModel, int changedBits) {
        this.kind = 5;
        this.enabled = value1;
        this.value = onBack;
        this.onClick = onAdd;
        this.content = viewModel;
        this.changedBits = changedBits;
    }

    public ScreenLambda(KeyItem edit, boolean show, Function5 onSave, Function0 onDismiss, int changedBits) {
        this.kind = 4;
        this.value = edit;
        this.enabled = show;
        this.content = onSave;
        this.onClick = onDismiss;
        this.changedBits = changedBits;
    }

    /**
     * Generic form used when the caller supplies kind: for kind 0, value must be a List, and for
     * kind 3, a String; any other kind still reads the slots with its own casts.
     */
    public ScreenLambda(Object value, boolean show, Function0 onDismiss, Function1 onServerSelected, int changedBits, int kind) {
        this.kind = kind;
        this.value = value;
        this.enabled = show;
        this.onClick = onDismiss;
        this.content = onServerSelected;
        this.changedBits = changedBits;
    }
}
