/*
 * Restart lambda for two option-section composables that take the same parameters: a selected
 * flag, a click callback and a selection callback. The constructor used sets the kind. When
 * Compose invokes the lambda with its composer, the kind decides whether the VIP section or the
 * coins section is drawn.
 */
package app.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.coins.CoinsScreenKt;
import cn.syvetix.yunji_app.ui.vip.VipScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleScreenLambda implements Function2 {
    /**
     * Set only by the constructors: 0 by the (onClick, onSelect) overload and 1 by the (onSelect,
     * onClick) overload.
     */
    public final int kind;
    public final boolean selected;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final int changedFlags;

    public ToggleScreenLambda(boolean selected, Function0 onClick, Function1 onSelect, int changedFlags) {
        this.kind = 0;
        this.selected = selected;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // Flags come first and selected comes last, matching the target's parameter order;
                // bit 0 is forced on before updateChangedFlags.
                VipScreenKt.VipOptionSection(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.onClick, this.onSelect, this.selected);
                return Unit.INSTANCE;
            default:
                CoinsScreenKt.CoinsOptionSection(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.onClick, this.onSelect, this.selected);
                return Unit.INSTANCE;
        }
    }

    /**
     * The swapped parameter order gives this overload a signature distinct from the first
     * constructor; both fill the same fields.
     */
    public ToggleScreenLambda(boolean selected, Function1 onSelect, Function0 onClick, int changedFlags) {
        this.kind = 1;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }
}
