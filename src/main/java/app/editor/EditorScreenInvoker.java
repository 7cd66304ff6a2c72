/*
 * Holds every argument of one EditorScreen call and replays that call when Compose invokes it with
 * a Composer, so the screen can be recomposed with the same title, read-only flag, four callbacks,
 * seller view, saved state and view model. The stored changed mask is reused with its low bit set
 * through updateChangedFlags. The default mask passed on is always 0.
 */
package app.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.SavedStateHandle;

import cn.syvetix.yunji_app.ui.editor.EditorScreenKt;
import cn.syvetix.yunji_app.ui.editor.EditorViewModel;
import cn.syvetix.yunji_app.ui.editor.SellerLiveView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditorScreenInvoker implements Function2 {
    public final int $$changed;
    public final SellerLiveView $sellerView;
    public final EditorViewModel $viewModel;
    public final String $title;
    public final boolean $readOnly;
    public final Function0 $onPrimary;
    public final Function0 $onSecondary;
    public final Function0 $onTertiary;
    public final Function0 $onQuaternary;
    public final SavedStateHandle $savedState;
    /**
     * Picks one of the two branches of invoke, but either branch makes an identical EditorScreen
     * call with the same stored values.
     */
    public final int switching_field;

    public EditorScreenInvoker(String title, boolean readOnly, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Function0 onQuaternary, SellerLiveView sellerLiveView, SavedStateHandle savedStateHandle, EditorViewModel editorViewModel, int changed, int variant) {
        this.switching_field = variant;
        this.$title = title;
        this.$readOnly = readOnly;
        this.$onPrimary = onPrimary;
        this.$onSecondary = onSecondary;
        this.$onTertiary = onTertiary;
        this.$onQuaternary = onQuaternary;
        this.$sellerView = sellerLiveView;
        this.$savedState = savedStateHandle;
        this.$viewModel = editorViewModel;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object intValue) {
        if (this.switching_field != 0) {
            Composer composer = (Composer) obj;
            // Dereferences the second argument, so a null value fails here with
            // NullPointerException before anything is drawn; the value is not used otherwise.
            intValue.getClass();
            // Setting bit 0 of the stored mask marks the call as forced, so EditorScreen runs its
            // body again instead of skipping on unchanged arguments; the adjusted result becomes
            // its changed mask.
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
            String title = this.$title;
            SellerLiveView sellerLiveView = this.$sellerView;
            EditorViewModel editorViewModel = this.$viewModel;
            EditorScreenKt.EditorScreen(title, this.$readOnly, this.$onPrimary, this.$onSecondary, this.$onTertiary, this.$onQuaternary, sellerLiveView, this.$savedState, editorViewModel, composer, changed, 0);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) obj;
        intValue.getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        String title = this.$title;
        SavedStateHandle savedStateHandle = this.$savedState;
        EditorViewModel editorViewModel = this.$viewModel;
        EditorScreenKt.EditorScreen(title, this.$readOnly, this.$onPrimary, this.$onSecondary, this.$onTertiary, this.$onQuaternary, this.$sellerView, savedStateHandle, editorViewModel, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
