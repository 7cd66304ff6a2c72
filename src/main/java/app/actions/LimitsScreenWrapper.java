/*
 * Holds every argument of LimitsScreenKt.GroupCard so that Compose can call GroupCard again as a
 * (Composer, Int) restart lambda. invoke() takes the composer the runtime hands it and pairs it
 * with the stored fields. It builds the flags from the captured changedBits and does not use the
 * runtime's Integer argument.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.limits.LimitsScreenKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LimitsScreenWrapper implements Function2 {
    public final String title;
    public final boolean loading;
    public final Function0 onBack;
    public final List items;
    public final boolean selectable;
    public final Set selectedIds;
    public final Function1 onSelect;
    public final Function2 content;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final int changedBits;

    public LimitsScreenWrapper(String title, boolean loading, Function0 onBack, List items, boolean selectable, Set selectedIds, Function1 onSelect, Function2 content, Function1 onEdit, Function1 onDelete, int changedBits) {
        this.title = title;
        this.loading = loading;
        this.onBack = onBack;
        this.items = items;
        this.selectable = selectable;
        this.selectedIds = selectedIds;
        this.onSelect = onSelect;
        this.content = content;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both arguments come in as Object, so the composer is cast here; the Integer is unboxed,
        // which fails fast on null, but its value is not passed on.
        Composer composerObject = (Composer) composer;
        ((Integer) changed).intValue();
        // The low bit is ORed in before updateChangedFlags normalizes the stored flags; for
        // example, changedBits 6 (0b110) is passed in as 7 (0b111).
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0b00000001);
        LimitsScreenKt.GroupCard(this.title, this.loading, this.onBack, this.items, this.selectable, this.selectedIds, this.onSelect, this.content, this.onEdit, this.onDelete, composerObject, updatedChanged);
        return Unit.INSTANCE;
    }
}
