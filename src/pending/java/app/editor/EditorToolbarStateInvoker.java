/*
 * Replays a saveLabel call with two stored flags so Compose can recompose it. The second argument
 * of invoke must be an Integer, or the unboxing throws.
 */
package app.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.editor.EditorToolbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditorToolbarStateInvoker implements Function2 {
    public final boolean $canUndo;
    public final boolean $canSave;
    public final int $$changed;

    /**
     * The constructor takes changed first, but saveLabel receives canUndo, then canSave, with the
     * mask last.
     */
    public EditorToolbarStateInvoker(int changed, boolean canUndo, boolean canSave) {
        this.$canUndo = canUndo;
        this.$canSave = canSave;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object intValue) {
        Composer composer = (Composer) obj;
        ((Integer) intValue).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        EditorToolbarKt.saveLabel(this.$canUndo, this.$canSave, composer, changed);
        return Unit.INSTANCE;
    }
}
