/*
 * Copies the current selection from a UI state into a separate mutable state. Kind 0 reads the
 * state as a RecycleUiState, and any other kind reads it as a DocsUiState. toList builds a new
 * list, so the stored value does not follow later changes to the source selection collection.
 */
package app.anim;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import cn.syvetix.yunji_app.ui.docs.DocsUiState;
import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;
import cn.syvetix.yunji_app.ui.recycle.RecycleUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SelectedItemsSync implements Function0<Unit> {
    public final int kind;
    public final State uiState;
    public final MutableState selectedState;

    public SelectedItemsSync(State state, MutableState mutableState, int i) {
        this.kind = i;
        this.uiState = state;
        this.selectedState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.selectedState;
        State state = this.uiState;
        switch (this.kind) {
            case 0:
                List list = RecycleScreenKt.dateFormatters;
                // The cast has to match the kind; a DocsUiState read under kind 0 throws
                // ClassCastException before anything is stored.
                mutableState.setValue(CollectionsKt.toList((Iterable) ((RecycleUiState) state.getValue()).getSelected()));
                return unit;
            default:
                mutableState.setValue(CollectionsKt.toList((Iterable) ((DocsUiState) state.getValue()).getSelected()));
                return unit;
        }
    }
}
