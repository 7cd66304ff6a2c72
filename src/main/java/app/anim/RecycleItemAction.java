/*
 * Acts on a single recycle entry. Both kinds first set the preview state to null. Kind 0 then
 * opens a preview of the entry, and any other kind restores only that entry. The view model gets
 * the entry's title as its identifier in both branches.
 */
package app.anim;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.data.model.RecycleItem;
import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;
import cn.syvetix.yunji_app.ui.recycle.RecycleViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class RecycleItemAction implements Function0<Unit> {
    public final int kind;
    public final RecycleViewModel viewModel;
    public final RecycleItem item;
    public final MutableState previewState;

    public RecycleItemAction(RecycleViewModel recycleViewModel, RecycleItem recycleItem, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = recycleViewModel;
        this.item = recycleItem;
        this.previewState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        RecycleViewModel recycleViewModel = this.viewModel;
        RecycleItem recycleItem = this.item;
        MutableState mutableState = this.previewState;
        switch (this.kind) {
            case 0:
                List list = RecycleScreenKt.dateFormatters;
                // The state is cleared before openPreview runs, so it is already null even if that
                // call throws.
                mutableState.setValue(null);
                recycleViewModel.openPreview(recycleItem.getTitle());
                return unit;
            default:
                List list2 = RecycleScreenKt.dateFormatters;
                mutableState.setValue(null);
                // Wrapping the one title in a list lets a single entry use the same restore call
                // that takes a whole list of titles.
                recycleViewModel.restore(CollectionsKt.listOf(recycleItem.getTitle()));
                return unit;
        }
    }
}
