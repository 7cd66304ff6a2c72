/*
 * Drag callback for a group row that takes a pointer change and a drag Offset and calls a() on the
 * change. It then passes the offset, along with the image list, the selection and position maps,
 * the row width, the offset state and the title, to GroupsScreenKt.moveDraggedRow.
 */
package app.ui.common;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import cn.syvetix.yunji_app.ui.groups.GroupsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GroupsDragHandler implements Function2 {
    public final int kind;
    public final SnapshotStateList images;
    public final MutableFloatState offsetState;
    public final SnapshotStateMap positions;
    public final SnapshotStateMap selections;
    public final String title;
    public final float width;

    public GroupsDragHandler(String title, SnapshotStateList images, SnapshotStateMap selections, SnapshotStateMap positions, float width, MutableFloatState offsetState, int kind) {
        this.kind = kind;
        this.title = title;
        this.images = images;
        this.selections = selections;
        this.positions = positions;
        this.width = width;
        this.offsetState = offsetState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changeArg, Object dragArg) {
        switch (this.kind) {
            case 0:
            // Case 0 and every other kind share one body, so kind never alters the drag handling.
            default:
                ((PointerInputChange) changeArg).a();
                // The arguments must be a PointerInputChange and an Offset; otherwise the casts
                // throw ClassCastException before moveDraggedRow runs.
                GroupsScreenKt.moveDraggedRow(this.images, this.selections, this.positions, this.width, this.offsetState, this.title, Offset.f(((Offset) dragArg).a));
                return Unit.a;
        }
    }
}
