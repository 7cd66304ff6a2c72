/*
 * Re-runs one document tile composable with the captured document, its two selection flags and
 * four callbacks, choosing between the list form and the grid form by variant. Both branches pass
 * the same arguments in the same order. The only input that changes from call to call is the
 * Composer taken from the first argument of invoke.
 */
package app.docs.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.data.model.DocMeta;
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DocsListItemLambda implements Function2 {
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final int changed;
    // Selects which item composable this instance recomposes.
    public final int variant;
    public final DocMeta doc;
    public final boolean selected;
    public final boolean selectionMode;

    /**
     * The trailing int is the variant and the one before it is the changed mask. The four
     * Function0 arguments keep their order into the first to fourth action fields.
     */
    public DocsListItemLambda(DocMeta docMeta, boolean z, boolean z2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i, int i2) {
        this.variant = i2;
        this.doc = docMeta;
        this.selected = z;
        this.selectionMode = z2;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.fourthAction = function04;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                int i = this.changed;
                // The lowest bit is forced on before the mask goes through RecomposeScopeImplKt.a;
                // for example 2 becomes 3.
                int i2 = i | 1;
                DocsScreenKt.DocListItem(this.doc, this.selected, this.selectionMode, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, composer, RecomposeScopeImplKt.a(i2));
                return Unit.a;
            // Any variant other than 0 draws the grid item, with the same bit set inline.
            default:
                ((Integer) obj2).intValue();
                int i3 = this.changed;
                DocsScreenKt.DocGridItem(this.doc, this.selected, this.selectionMode, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, composer, RecomposeScopeImplKt.a(i3 | 1));
                return Unit.a;
        }
    }
}
