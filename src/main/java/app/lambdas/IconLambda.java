/*
 * Holds the arguments of one icon row so it can be rendered later through invoke, which casts the
 * first argument to Composer and passes icon, title, subtitle and click handler through unchanged.
 * The second argument must be a Number, since it is unboxed, but its value is not used. The flag
 * word given to the row comes only from the captured changed field.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import cn.syvetix.yunji_app.ui.mall.MallScreenKt;
import cn.syvetix.yunji_app.ui.wysiwyg.WysiwygEditorContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays an icon row. Kind 0 renders MallMenuRow, and any other kind renders
 * WysiwygEditorContentKt.IconTitleRow.
 */
public final class IconLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    public final ImageVector icon;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int changed;

    /**
     * The argument order differs from the field order: changed and kind come first, then the row
     * arguments in the order the targets take them.
     */
    public IconLambda(int changed, int kind, ImageVector icon, String title, String subtitle, Function0 onClick) {
        this.kind = kind;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // Setting bit 0 turns a captured mask of 0 into 1 before updateChangedFlags runs;
                // the default branch repeats this exactly.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MallScreenKt.MallMenuRow(this.icon, this.title, this.subtitle, this.onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WysiwygEditorContentKt.IconTitleRow(this.icon, this.title, this.subtitle, this.onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
