/*
 * Defers one selectable chip, either the mall sort chip or the docs group chip, chosen by which
 * constructor built it. invoke casts the first argument to Composer, unboxes and discards the
 * second, and calls the target with the adjusted flag word and the Composer first, then the title,
 * click handler and enabled flag.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.docs.DocsScreenKt;
import cn.syvetix.yunji_app.ui.mall.MallScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    // 0 renders the mall sort chip, anything else the docs group chip.
    public final int kind;
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    /**
     * Boolean before String selects kind 0. The overload is resolved at compile time from the
     * argument types, so the same values in the other order build a kind 1 chip.
     */
    public ToggleLambda(boolean enabled, String title, Function0 onClick, int changed) {
        this.kind = 0;
        this.enabled = enabled;
        this.title = title;
        this.onClick = onClick;
        this.changed = changed;
    }

    public ToggleLambda(String title, boolean enabled, Function0 onClick, int changed) {
        this.kind = 1;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        switch (kind) {
            case 0 : {
                // Bit 0 is set, so a captured mask of 2 becomes 3 before updateChangedFlags; the
                // default branch does the same.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MallScreenKt.SortChip(updatedFlags, composer, this.title, this.onClick, this.enabled);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DocsScreenKt.GroupChoiceChip(updatedFlags, composer, this.title, this.onClick, this.enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
