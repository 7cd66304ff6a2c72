/*
 * Composer-taking Function2 that re-calls either a trade item row (kind 0) or the WYSIWYG editor
 * content (kind 1), passing the values its constructor captured. Both constructors share the same
 * fields, so item and onEdit hold different types per kind and invoke casts them back.
 */
package app.ui.screens;

public final class TradeEditContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * TradeItem in kind 0, the root path String in kind 1.
     */
    public final Object item;
    public final boolean selected;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Function0 edit callback in kind 0, the file name String in kind 1; declared Object so both
     * fit.
     */
    public final Object onEdit;
    public final kotlin.jvm.functions.Function1 onChange;
    public final int changed;

    // Variant 0: TradeItem, boolean, Function0, Function0, Function1, Int
    public TradeEditContent(
            cn.syvetix.yunji_app.data.model.TradeItem item,
            boolean selected,
            kotlin.jvm.functions.Function0 onClick,
            kotlin.jvm.functions.Function0 onEdit,
            kotlin.jvm.functions.Function1 onChange,
            int changed) {
        this.kind = 0;
        this.item = item;
        this.selected = selected;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onChange = onChange;
        this.changed = changed;
    }

    // Variant 1: String, String, boolean, Function0, Function1, Int
    public TradeEditContent(
            String rootPath,
            String fileName,
            boolean selected,
            kotlin.jvm.functions.Function0 onClick,
            kotlin.jvm.functions.Function1 onChange,
            int changed) {
        // Java tells this constructor from the first by its leading String parameters, so a null
        // literal as first argument needs a cast to pick one.
        this.kind = 1;
        this.item = rootPath;
        this.onEdit = fileName;
        this.selected = selected;
        this.onClick = onClick;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedInt) {
        // The int argument is only unboxed; each branch passes updateChangedFlags(changed | 1)
        // instead, and any non-zero kind takes the editor branch.
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) composer;
                ((Integer) changedInt).intValue();
                int finalChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                cn.syvetix.yunji_app.ui.trades.TradesScreenKt.TradeItemRow(
                        (cn.syvetix.yunji_app.data.model.TradeItem) item,
                        selected,
                        onClick,
                        (kotlin.jvm.functions.Function0) onEdit,
                        onChange,
                        comp,
                        finalChanged
                );
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer comp = (androidx.compose.runtime.Composer) composer;
                ((Integer) changedInt).intValue();
                int finalChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // selected, onClick and onChange keep the same meaning and position in both calls;
                // only the first two arguments change type.
                cn.syvetix.yunji_app.ui.wysiwyg.WysiwygEditorScreenKt.WysiwygEditorContent(
                        (String) item,
                        (String) onEdit,
                        selected,
                        onClick,
                        onChange,
                        comp,
                        finalChanged
                );
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
