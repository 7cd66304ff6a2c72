/*
 * Replays one of two editor composables with the same stored editor, callback and changed mask.
 * Variant 0 draws markdownSymbolBar, and any other variant draws SearchReplaceBar.
 */
package app.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.editor.EditorToolbarKt;
import cn.syvetix.yunji_app.ui.editor.SearchReplaceBarKt;

import io.github.rosemoe.sora.widget.CodeEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditorPanelInvoker implements Function2 {
    public final int $$changed;
    public final CodeEditor $editor;
    public final Function0 $onBack;
    /**
     * Set at construction; only 0 is special, so 1, -1 or any other value selects
     * SearchReplaceBar.
     */
    public final int switching_field;

    public EditorPanelInvoker(CodeEditor editor, Function0 onBack, int changed, int variant) {
        this.switching_field = variant;
        this.$editor = editor;
        this.$onBack = onBack;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object intValue) {
        int switching_field = this.switching_field;
        Composer composer = (Composer) obj;
        ((Integer) intValue).intValue();
        switch (switching_field) {
            case 0: {
                // Bit 0 set on the stored mask forces the symbol bar to recompose instead of
                // skipping; the default branch does the same for the search bar.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                EditorToolbarKt.markdownSymbolBar(this.$editor, this.$onBack, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SearchReplaceBarKt.SearchReplaceBar(this.$editor, this.$onBack, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
