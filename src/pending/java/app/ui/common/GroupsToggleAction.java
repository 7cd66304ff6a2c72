/*
 * Callback that commits a reordered group list. It calls GroupsScreenKt.commitReorder with the
 * image list, the view model, the visibility, loading and offset states, and a boolean chosen by
 * kind.
 */
package app.ui.common;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import cn.syvetix.yunji_app.ui.groups.GroupsScreenKt;
import cn.syvetix.yunji_app.ui.groups.GroupsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupsToggleAction implements Function0 {
    /**
     * All that matters is whether this is 0 or 2, since that picks the final boolean passed to
     * commitReorder.
     */
    public final int kind;
    public final SnapshotStateList images;
    public final State loadingState;
    public final MutableFloatState offsetState;
    public final GroupsViewModel viewModel;
    public final MutableState visibleState;

    /**
     * The list and states are stored by reference, so commitReorder works on the same
     * SnapshotStateList and state objects the screen holds.
     */
    public GroupsToggleAction(SnapshotStateList images, GroupsViewModel viewModel, MutableState visibleState, State loadingState, MutableFloatState offsetState, int kind) {
        this.kind = kind;
        this.images = images;
        this.viewModel = viewModel;
        this.visibleState = visibleState;
        this.loadingState = loadingState;
        this.offsetState = offsetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 2 pass true; kind 1 and every other value, negatives included, pass false,
        // so kind 3 and kind -1 both give false.
        switch (this.kind) {
            case 0:
                GroupsScreenKt.commitReorder(this.images, this.viewModel, this.visibleState, this.loadingState, this.offsetState, true);
                return Unit.a;
            case 1:
                GroupsScreenKt.commitReorder(this.images, this.viewModel, this.visibleState, this.loadingState, this.offsetState, false);
                return Unit.a;
            case 2:
                GroupsScreenKt.commitReorder(this.images, this.viewModel, this.visibleState, this.loadingState, this.offsetState, true);
                return Unit.a;
            default:
                GroupsScreenKt.commitReorder(this.images, this.viewModel, this.visibleState, this.loadingState, this.offsetState, false);
                return Unit.a;
        }
    }
}
