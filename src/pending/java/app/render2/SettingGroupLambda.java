/*
 * Holds the int title, int icon and content slot of one SettingGroup call so Compose can rerun it
 * with a new composer. invoke forces the change word with bit 0, converts it, and passes defaults
 * as first recorded.
 */
package app.render2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import cn.syvetix.yunji_app.ui.common.SettingGroupKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingGroupLambda implements Function2 {
    /**
     * This is a plain int passed back as SettingGroup's first argument; this class attaches no
     * meaning to it.
     */
    public final int title;
    public final int icon;
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int defaults;

    public SettingGroupLambda(int title, int icon, ComposableLambdaImpl content, int changed, int defaults) {
        this.title = title;
        this.icon = icon;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int changedInstance = this.changed | 1;
        SettingGroupKt.SettingGroup(this.title, this.icon, this.content, (androidx.compose.runtime.Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedInstance), this.defaults);
        return Unit.INSTANCE;
    }
}
