/*
 * Composer-taking Function2 that re-calls UsageRow with a modifier, three strings and a long
 * amount captured at construction, plus updated change flags.
 */
package app.ui.usage;

public final class UsageScreenContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final java.lang.String title;
    public final java.lang.String subtitle;
    public final java.lang.String note;
    /**
     * Kept as a long and passed to UsageRow without conversion.
     */
    public final long amount;
    public final int changed;

    public UsageScreenContent(androidx.compose.ui.Modifier modifier,
                              java.lang.String title,
                              java.lang.String subtitle,
                              java.lang.String note,
                              long amount,
                              int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.amount = amount;
        this.changed = changed;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composerObj, java.lang.Object intObj) {
        // Both arguments are cast first, so a non-Composer or non-Integer argument fails before
        // UsageRow runs.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((java.lang.Integer) intObj).intValue();

        // The incoming int's value is replaced by updateChangedFlags(changed | 1), so a captured 2
        // goes in as 3.
        int computedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        cn.syvetix.yunji_app.ui.usage.UsageScreenKt.UsageRow(
                this.modifier,
                this.title,
                this.subtitle,
                this.note,
                this.amount,
                composer,
                computedChanged
        );
        return kotlin.Unit.INSTANCE;
    }
}
