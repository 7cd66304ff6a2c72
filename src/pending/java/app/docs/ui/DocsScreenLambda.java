/*
 * Re-runs a labelled icon composable with a captured label, color and icon. Variant 0 draws
 * LabeledIconRow and any other value draws LabeledIconBadge; both take the same three values and
 * the Composer from the first argument of invoke.
 */
package app.docs.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import cn.syvetix.yunji_app.ui.docs.DocsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DocsScreenLambda implements Function2 {
    // Selects which composable this instance recomposes.
    public final int variant;
    public final int changed;
    /**
     * Passed through as a raw long to both composables and never read here.
     */
    public final long color;
    public final ImageVector icon;
    public final String label;

    public DocsScreenLambda(String str, long j, ImageVector imageVector, int i, int i2) {
        this.variant = i2;
        this.label = str;
        this.color = j;
        this.icon = imageVector;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str;
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // The stored changed mask gets its lowest bit set before going through
                // RecomposeScopeImplKt.a; for example 0 becomes 1. The badge branch below does the
                // same.
                int i = this.changed | 1;
                str = this.label;
                DocsScreenKt.LabeledIconRow(str, this.color, this.icon, composer, RecomposeScopeImplKt.a(i));
                return Unit.a;
            default:
                ((Integer) obj2).intValue();
                int i2 = this.changed | 1;
                str = this.label;
                DocsScreenKt.LabeledIconBadge(str, this.color, this.icon, composer, RecomposeScopeImplKt.a(i2));
                return Unit.a;
        }
    }
}
