/*
 * Restart lambda for ImagesScreenKt.showItemMenu. It keeps the context, image item, title,
 * clipboard and three action callbacks and, when invoked with a Composer and an int, calls
 * showItemMenu again with those same values.
 */
package app.ui.lists;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.ClipboardManager;

import cn.syvetix.yunji_app.data.model.ImageItem;
import cn.syvetix.yunji_app.ui.images.ImagesScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImagesScreenContent implements Function2 {
    public final Context context;
    public final int changed;
    public final ClipboardManager clipboard;
    public final ImageItem item;
    public final Function0 onDelete;
    public final Function0 onPreview;
    public final Function0 onShare;
    public final String title;

    /**
     * onPreview, onDelete and onShare are passed on unchanged, in that order, to showItemMenu.
     */
    public ImagesScreenContent(Context context, ImageItem item, String title, ClipboardManager clipboard, Function0 onPreview, Function0 onDelete, Function0 onShare, int changed) {
        this.context = context;
        this.item = item;
        this.title = title;
        this.clipboard = clipboard;
        this.onPreview = onPreview;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // The passed int is discarded. Instead, the captured changed value with bit 0 set goes
        // through RecomposeScopeImplKt.a to form the flags, so 4 becomes 5 before that call.
        int flags = RecomposeScopeImplKt.a(this.changed | 1);
        ImagesScreenKt.showItemMenu(this.context, this.item, this.title, this.clipboard, this.onPreview, this.onDelete, this.onShare, composer, flags);
        return Unit.a;
    }
}
