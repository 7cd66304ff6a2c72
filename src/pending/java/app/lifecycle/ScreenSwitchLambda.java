/*
 * Compose restart lambda that calls one of seven text-taking composables again with the captured
 * text, picking the target by kind. Compose calls it to recompose a scope and passes the composer
 * as the first argument; the second argument is not read. Every branch passes the captured changed
 * flags, with bit 0 forced on, through updateChangedFlags before the call, and returns Unit.
 */
package app.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.common.SettingGroupKt;
import cn.syvetix.yunji_app.ui.docviewer.DocViewerScreenKt;
import cn.syvetix.yunji_app.ui.editor.EditorScreenKt;
import cn.syvetix.yunji_app.ui.invite.InviteScreenKt;
import cn.syvetix.yunji_app.ui.keys.KeyEditSheetKt;
import cn.syvetix.yunji_app.ui.vip.VipScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenSwitchLambda implements Function2 {
    /**
     * Values 0 to 5 select specific composables; any other value reaches the KeyEditLabel branch.
     */
    public final int kind;
    /**
     * Changed-flag bits captured with the scope and reused on every restart.
     */
    public final int changedFlags;
    public final String text;

    public ScreenSwitchLambda(String text, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                // OR-ing with 1 sets the lowest bit, so flags of 4 become 5 before
                // updateChangedFlags prepares them for the restart call.
                VipScreenKt.VipTextItem(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                SettingGroupKt.SettingGroupTitle(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                DocViewerScreenKt.DocViewerContent(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                EditorScreenKt.EditorTextLabel(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                EditorScreenKt.EditorStatusText(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                InviteScreenKt.InviteTextItem(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                KeyEditSheetKt.KeyEditLabel(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
