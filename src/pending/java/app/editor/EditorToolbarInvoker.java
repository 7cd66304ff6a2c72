/*
 * Keeps the nine arguments of one editorToolbar call and replays that call for recomposition when
 * Compose passes in a Composer. The arguments run from the editor and two save-label strings to
 * the more, pin and preview flags and the two callbacks.
 */
package app.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.editor.EditorToolbarKt;

import io.github.rosemoe.sora.widget.CodeEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditorToolbarInvoker implements Function2 {
    public final int $$changed;
    public final boolean $pinned;
    public final CodeEditor $editor;
    public final String $leftSaveText;
    public final String $rightSaveText;
    /**
     * Passed through as an int with no check here; its meaning is decided inside editorToolbar.
     */
    public final int $saveState;
    public final boolean $showMore;
    public final boolean $showPreview;
    public final Function0 $onSave;
    public final Function0 $onToggleMore;

    /**
     * The parameter order differs from the field order: pinned follows showMore, and onToggleMore
     * comes before onSave, which matches the order editorToolbar takes them in.
     */
    public EditorToolbarInvoker(CodeEditor editor, String leftSaveText, String rightSaveText, int saveState, boolean showMore, boolean pinned, boolean showPreview, Function0 onToggleMore, Function0 onSave, int changed) {
        this.$editor = editor;
        this.$leftSaveText = leftSaveText;
        this.$rightSaveText = rightSaveText;
        this.$saveState = saveState;
        this.$showMore = showMore;
        this.$pinned = pinned;
        this.$showPreview = showPreview;
        this.$onToggleMore = onToggleMore;
        this.$onSave = onSave;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object intValue) {
        Composer composer = (Composer) obj;
        intValue.getClass();
        // Reuses the stored mask with bit 0 set, so editorToolbar runs again instead of skipping.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        String leftSaveText = this.$leftSaveText;
        String rightSaveText = this.$rightSaveText;
        Function0 onToggleMore = this.$onToggleMore;
        Function0 onSave = this.$onSave;
        EditorToolbarKt.editorToolbar(this.$editor, leftSaveText, rightSaveText, this.$saveState, this.$showMore, this.$pinned, this.$showPreview, onToggleMore, onSave, composer, changed);
        return Unit.INSTANCE;
    }
}
