/*
 * Keeps the arguments of one StatItem call so that Compose can run it again on recomposition. The
 * changed value passed to invoke is discarded, and the captured flags are used instead.
 */
package invite.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cn.syvetix.yunji_app.ui.invite.InviteScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InviteScreenComposable implements Function2 {
    public final String label;
    public final String description;
    /**
     * The color is carried as a raw long and handed to StatItem unchanged.
     */
    public final long color;
    public final Modifier modifier;
    public final int changed;

    public InviteScreenComposable(String label, String description, long color, Modifier modifier, int changed) {
        this.label = label;
        this.description = description;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit is set on the captured flags before updateChangedFlags rewrites them, so
        // 4 becomes 5. This matches the restart in KeysScreenComposable.
        InviteScreenKt.StatItem(this.label, this.description, this.color, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
