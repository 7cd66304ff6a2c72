/*
 * Restart lambda for five parameterless preview composables that picks the one to call by kind.
 * Compose passes the composer as the first argument and an Integer as the second, which is unboxed
 * but not otherwise used. Each branch passes the captured changed flags, with bit 0 set, through
 * updateChangedFlags and then returns Unit.
 */
package app.ui.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.common.HeroImagePreviewKt;
import cn.syvetix.yunji_app.ui.editor.EditorToolbarKt;
import cn.syvetix.yunji_app.ui.invite.InviteScreenKt;
import cn.syvetix.yunji_app.ui.wysiwyg.WysiwygEditorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewContentLambda implements Function2 {
    /**
     * Values 0 to 3 map to the WYSIWYG editor, hero image, toolbar and invite header previews; any
     * other value calls the invite footer preview.
     */
    public final int kind;
    public final int changedFlags;

    public PreviewContentLambda(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // Only the composer and the adjusted flags are passed, since these preview
                // functions take no other parameters.
                WysiwygEditorScreenKt.WysiwygEditorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                HeroImagePreviewKt.HeroImagePreviewSample(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                EditorToolbarKt.EditorToolbarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                InviteScreenKt.InviteHeaderPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                InviteScreenKt.InviteFooterPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
