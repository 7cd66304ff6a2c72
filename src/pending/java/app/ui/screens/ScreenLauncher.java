/*
 * Composer-taking Function2 that re-calls either a trade action button (kind 0) or the editor's
 * images panel (kind 1) with arguments captured by the matching constructor. The second
 * constructor reuses the first one's fields for unrelated values, so each branch of invoke casts
 * them back to the types its constructor stored.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import cn.syvetix.yunji_app.data.repository.ImagesRepository;
import cn.syvetix.yunji_app.ui.editor.EditorScreenKt;
import cn.syvetix.yunji_app.ui.trades.TradesScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLauncher implements Function2 {
    /**
     * 0 or 1 depending on the constructor; any value other than 0 runs the images panel branch.
     */
    public final int kind;
    
    // Variant 0
    public final int titleRes;
    /**
     * A String in kind 0 but the ImagesRepository in kind 1.
     */
    public final Object title;
    /**
     * ImageVector in kind 0; in kind 1 it holds the versions callback.
     */
    public final Object icon;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Modifier in kind 0; in kind 1 the toast Function1.
     */
    public final Object modifier;
    public final int changed;

    public ScreenLauncher(int titleRes, String title, ImageVector icon, boolean enabled, Function0 onClick, Modifier modifier, int changed) {
        this.kind = 0;
        this.titleRes = titleRes;
        this.title = title;
        this.icon = icon;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    // Variant 1
    public ScreenLauncher(ImagesRepository repo, boolean enabled, int titleRes, Function0 onClick, Function0 openVersions, Function1 showToast, int changed) {
        // enabled, titleRes and onClick keep their own fields here, while repo, openVersions and
        // showToast go into the fields typed Object.
        this.kind = 1;
        this.title = repo;
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.onClick = onClick;
        this.icon = openVersions;
        this.modifier = showToast;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composerParam = (Composer) composer;
        ((Integer) changedFlags).intValue();
        // The incoming int is unboxed and ignored; both branches pass updateChangedFlags(changed |
        // 1) instead, so a captured 0 becomes 1.
        switch (kind) {
            case 0: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                String titleStr = (String) title;
                ImageVector iconVec = (ImageVector) icon;
                Function0 onClickCb = onClick;
                Modifier mod = (Modifier) modifier;
                // Call into TradesScreenKt.TradeActionButton
                TradesScreenKt.TradeActionButton(
                    titleRes,
                    titleStr,
                    iconVec,
                    enabled,
                    onClickCb,
                    mod,
                    composerParam,
                    newChanged
                );
                return Unit.INSTANCE;
            }
            default: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Unbox and call EditorScreenKt.ImagesPanel
                cn.syvetix.yunji_app.data.repository.ImagesRepository repo = (cn.syvetix.yunji_app.data.repository.ImagesRepository) title;
                boolean enb = enabled;
                int titleResInt = titleRes;
                Function0 clickCb = onClick;
                Function0 versCb = (Function0) icon;
                Function1 toastCb = (Function1) modifier;
                // Arguments go out in the order the kind 1 constructor took them, with the
                // Composer and flags last.
                EditorScreenKt.ImagesPanel(
                    repo,
                    enb,
                    titleResInt,
                    clickCb,
                    versCb,
                    toastCb,
                    composerParam,
                    newChanged
                );
                return Unit.INSTANCE;
            }
        }
    }
}
