/*
 * Defers one titled row with a composable content slot and a click handler, forwarding it to
 * ActionRow on the goods detail screen or SettingRow on the about screen. The target is fixed by
 * the constructor used, not by a kind argument; the two constructors differ only in parameter
 * order. invoke passes the adjusted flag word and the Composer first, then content, title,
 * subtitle and click handler, in the same order for both targets.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import cn.syvetix.yunji_app.ui.about.AboutScreenKt;
import cn.syvetix.yunji_app.ui.mall.GoodsDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    public final ComposableLambdaImpl content;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int changed;

    /**
     * Content first, then title and subtitle: this constructor sets kind 0, the ActionRow target.
     */
    public ComposeScreenLambda(ComposableLambdaImpl content, String title, String subtitle, Function0 onClick, int changed) {
        this.kind = 0;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Title and subtitle before content selects kind 1, the SettingRow target. Both constructors
     * take two Strings and a ComposableLambdaImpl in different slots, so passing arguments in the
     * other order silently changes which row is drawn.
     */
    public ComposeScreenLambda(String title, String subtitle, ComposableLambdaImpl content, Function0 onClick, int changed) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0 : {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // Bit 0 is set on the captured mask, so 0 becomes 1, then updateChangedFlags
                // adjusts it; the default branch does the same.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GoodsDetailScreenKt.ActionRow(updatedFlags, composer, this.content, this.title, this.subtitle, this.onClick);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AboutScreenKt.SettingRow(updatedFlags, composer, this.content, this.title, this.subtitle, this.onClick);
                return Unit.INSTANCE;
            }
        }
    }
}
