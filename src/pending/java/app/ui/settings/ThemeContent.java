/*
 * Composer-taking Function2 that re-applies the app theme with the captured dark-theme flag,
 * variant and content lambda.
 */
package app.ui.settings;

public final class ThemeContent implements kotlin.jvm.functions.Function2 {
    public final boolean darkTheme;
    /**
     * Passed to AppTheme unchanged, between the dark flag and the content.
     */
    public final int variant;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final int changed;

    public ThemeContent(boolean darkTheme, int variant, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed) {
        this.darkTheme = darkTheme;
        this.variant = variant;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming int is unboxed but ignored; a null there throws NullPointerException before
        // AppTheme runs.
        androidx.compose.runtime.Composer composerParam = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        
        // Compute the combined change flags with the OR pattern and invoke the theme setup logic with the captured references
        int computedChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.runtime.internal.ComposableLambdaImpl localContent = this.content;
        // A captured changed of 4 reaches AppTheme as updateChangedFlags(5).
        cn.syvetix.yunji_app.ui.theme.ThemeKt.AppTheme(
                this.darkTheme,
                this.variant,
                localContent,
                composerParam,
                computedChangedFlags
        );
        return kotlin.Unit.INSTANCE;
    }
}
