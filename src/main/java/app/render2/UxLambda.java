/*
 * Replays an AppTopBar call with the title, modifier, back callback, navigation icon, actions slot
 * and content slot it captured, so Compose can redraw the bar on restart. The composer arrives as
 * invoke's first argument and is cast before use.
 */
package app.render2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cn.syvetix.yunji_app.ui.common.AppTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class UxLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final Function0 onBack;
    public final Function2 navigationIcon;
    public final Function3 actions;
    /**
     * This composable slot is forwarded untouched; this class never invokes it itself.
     */
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public UxLambda(String title, Modifier modifier, Function0 onBack, Function2 navigationIcon, Function3 actions, Function2 content, int changed, int defaults) {
        this.title = title;
        this.modifier = modifier;
        this.onBack = onBack;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Forcing bit 0 makes the restart execute. defaults still marks which optional parameters
        // fall back to their default values.
        int changedInstance = this.changed | 1;
        AppTopBarKt.AppTopBar(this.title, this.modifier, this.onBack, this.navigationIcon, this.actions, this.content, (androidx.compose.runtime.Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedInstance), this.defaults);
        return Unit.INSTANCE;
    }
}
