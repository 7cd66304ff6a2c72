/*
 * Confirms a bulk action on a list of recycle entries. Kind 0 restores them, and any other kind
 * deletes them permanently. Both kinds then set the shared selection state to null. The list
 * reference and the state are fixed at construction, so each call acts on that same list object.
 */
package app.anim;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;
import cn.syvetix.yunji_app.ui.recycle.RecycleViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecycleConfirmAction implements Function0<Unit> {
    public final int kind;
    public final List items;
    public final MutableState selectionState;
    public final RecycleViewModel viewModel;

    public RecycleConfirmAction(RecycleViewModel recycleViewModel, List list, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = recycleViewModel;
        this.items = list;
        this.selectionState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.selectionState;
        List list = this.items;
        RecycleViewModel recycleViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                List list2 = RecycleScreenKt.dateFormatters;
                recycleViewModel.restore(list);
                // The reset comes after the view model call; if restore throws, the state keeps
                // its old value.
                mutableState.setValue(null);
                return unit;
            default:
                List list3 = RecycleScreenKt.dateFormatters;
                // Same ordering as the restore branch: the state is set to null only once
                // deleteForever returns.
                recycleViewModel.deleteForever(list);
                mutableState.setValue(null);
                return unit;
        }
    }
}
