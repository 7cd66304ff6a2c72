/*
 * Re-runs the DocsContent composable with the UI state, the view model and the float captured at
 * construction, taking the Composer from the first argument of invoke and returning Unit.
 */
package app.docs.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.docs.DocsScreenKt;
import cn.syvetix.yunji_app.ui.docs.DocsUiState;
import cn.syvetix.yunji_app.ui.docs.DocsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DocsHeaderLambda implements Function2 {
    public final float dp;
    public final DocsUiState state;
    public final DocsViewModel viewModel;
    public final int changed;
    public final int defaults;

    public DocsHeaderLambda(DocsUiState docsUiState, DocsViewModel docsViewModel, float f, int i, int i2) {
        this.state = docsUiState;
        this.viewModel = docsViewModel;
        this.dp = f;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed only as a type check, so a null or non-Integer value
        // throws; its number is otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.defaults;
        // Sets the lowest bit of the stored changed mask before it goes through
        // updateChangedFlags; for example 4 becomes 5, and 5 stays 5. The defaults mask is passed
        // on unchanged.
        int i2 = this.changed | 1;
        DocsViewModel docsViewModel = this.viewModel;
        DocsScreenKt.DocsContent(this.state, docsViewModel, this.dp, composer, RecomposeScopeImplKt.updateChangedFlags(i2), i);
        return Unit.INSTANCE;
    }
}
