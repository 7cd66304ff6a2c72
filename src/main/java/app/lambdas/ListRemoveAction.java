/*
 * Removes one string from a snapshot-backed list when invoked, so Compose readers of that list see
 * the change.
 */
package app.lambdas;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListRemoveAction implements Function0 {
    public final int mode;
    public final SnapshotStateList list;
    public final String value;

    public ListRemoveAction(SnapshotStateList snapshotStateList, String str, int i) {
        this.mode = i;
        this.list = snapshotStateList;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // List.remove(Object) drops only the first equal element and changes nothing if
                // the value is absent. The default branch does the same for every other mode.
                this.list.remove(this.value);
                return Unit.INSTANCE;
            default:
                this.list.remove(this.value);
                return Unit.INSTANCE;
        }
    }
}
