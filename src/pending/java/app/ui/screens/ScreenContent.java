/*
 * Composer-taking Function2 that re-calls one of two composables with an int and a function
 * captured at construction: kind 0 the trade filter tabs, any other kind the setting group.
 */
package app.ui.screens;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int value;
    /**
     * Must be a Function1 for kind 0 and a ComposableLambdaImpl otherwise; invoke casts it
     * accordingly and throws ClassCastException on a mismatch.
     */
    public final kotlin.Function function;
    public final int changed;

    public ScreenContent(int value, kotlin.Function function, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.function = function;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches unbox the int argument only to discard it and pass
        // updateChangedFlags(changed | 1) as the composable's flags, so a captured 6 becomes 7
        // before that call.
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composerParam = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int computedChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                kotlin.jvm.functions.Function1 trailing = (kotlin.jvm.functions.Function1) function;
                cn.syvetix.yunji_app.ui.trades.TradesScreenKt.TradeFilterTabs(
                        value,
                        trailing,
                        composerParam,
                        computedChangedFlags
                );
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composerParam = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int computedChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                androidx.compose.runtime.internal.ComposableLambdaImpl content =
                        (androidx.compose.runtime.internal.ComposableLambdaImpl) function;
                // SettingGroup takes value as its first argument, the same slot TradeFilterTabs
                // uses.
                int firstParam = value;
                cn.syvetix.yunji_app.ui.common.SettingGroupKt.SettingGroup(
                        firstParam,
                        content,
                        composerParam,
                        computedChangedFlags
                );
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
