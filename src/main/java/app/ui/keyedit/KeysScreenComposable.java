/*
 * Keeps every argument of one KeyInfoRow call so that the row can be drawn again with the same
 * values. invoke discards the changed value that Compose hands it and reuses the flags captured
 * when the object was built.
 */
package app.ui.keyedit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.ClipboardManager;

import cn.syvetix.yunji_app.ui.keys.KeysScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes KeyInfoRow with the captured arguments when Compose recomposes
 * this scope.
 */
public final class KeysScreenComposable implements Function2 {
    public final ImageVector icon;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function1 onClick;
    public final ClipboardManager clipboard;
    /**
     * These are the change flags from the original call, and every restart reuses them unchanged.
     */
    public final int changed;

    public KeysScreenComposable(ImageVector icon, String title, String subtitle, boolean enabled, Function1 onClick, ClipboardManager clipboard, int changed) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.clipboard = clipboard;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit is set on the captured flags before updateChangedFlags rewrites them for
        // the restart, so KeyInfoRow gets the same arguments with refreshed flags. For example,
        // captured flags of 6 become 7 before the rewrite.
        KeysScreenKt.KeyInfoRow(this.icon, this.title, this.subtitle, this.enabled, this.onClick, this.clipboard, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
