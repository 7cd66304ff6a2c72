/*
 * Composable lambda shared by five unrelated composables that all take a string, a callback, a
 * Composer and changed flags. Kind 0 renders the share sheet, 1 the WYSIWYG editor screen, 2 a
 * toolbar text button, 3 an invite item, and any other value the key edit sheet. Each branch
 * passes the same captured text and callback, plus the stored flags with bit 0 set through
 * updateChangedFlags. The changed argument from the runtime is read and discarded.
 */
package app.gallery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.ui.editor.EditorToolbarKt;
import cn.syvetix.yunji_app.ui.invite.InviteScreenKt;
import cn.syvetix.yunji_app.ui.keys.KeyEditSheetKt;
import cn.syvetix.yunji_app.ui.share.ShareSheetKt;
import cn.syvetix.yunji_app.ui.wysiwyg.WysiwygEditorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShareSheetComposable implements Function2 {

    public final int shareKind;
    public final String text;
    public final Function0 onDismiss;
    public final int flags;

    /**
     * The parameter order is text, callback, flags, kind; swapping the two ints would pick a
     * different composable.
     */
    public ShareSheetComposable(String s, Function0 callback, int i, int kind) {
        shareKind = kind;
        text = s;
        onDismiss = callback;
        flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        ((Integer) changed).intValue();
        int shareKind = this.shareKind;
        String text = this.text;
        Function0 onDismiss = this.onDismiss;
        int flags = this.flags;
        Composer composer = (Composer) composerArg;
        Unit result = Unit.INSTANCE;
        // The kind is fixed at construction, so one instance renders the same composable on every
        // recomposition.
        switch (shareKind) {
            case 0:
                ShareSheetKt.ShareSheet(text, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 1:
                WysiwygEditorScreenKt.WysiwygEditorScreen(text, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 2:
                EditorToolbarKt.ToolbarTextButton(text, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 3:
                InviteScreenKt.InviteItem(text, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            default:
                KeyEditSheetKt.KeyEditSheet(text, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
        }
        return result;
    }
}
