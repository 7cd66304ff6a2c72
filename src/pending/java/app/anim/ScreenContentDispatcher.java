/*
 * Recomposes an ActionButton composable and picks which screen's version to call by screenIndex.
 * Index 0 calls the recycle version, 1 doc versions, 2 the wysiwyg editor, 3 docs and 4 images;
 * any other value calls the keys version. Each branch casts the first argument to Composer and
 * sets bit 0 of changedFlags before updateChangedFlags. It passes changedFlags2 through untouched.
 * The icon, title, enabled flag and onClick are fixed at construction, so every call redraws with
 * those same values.
 */
package app.anim;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import cn.syvetix.yunji_app.ui.docs.DocsScreenKt;
import cn.syvetix.yunji_app.ui.images.ImagesScreenKt;
import cn.syvetix.yunji_app.ui.keys.KeysScreenKt;
import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;
import cn.syvetix.yunji_app.ui.versions.DocVersionsScreenKt;
import cn.syvetix.yunji_app.ui.wysiwyg.WysiwygEditorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentDispatcher implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final int screenIndex;
    public final Function0 onClick;
    public final ImageVector icon;
    public final String title;

    public final boolean enabled;

    public ScreenContentDispatcher(ImageVector imageVector, String str, boolean enabled, Function0 onClick, int changedFlags, int changedFlags2, int screenIndex) {
        this.screenIndex = screenIndex;
        this.icon = imageVector;
        this.title = str;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The cases differ only in which ActionButton they call; a new screen needs its own case
        // above default, because default takes every unmatched index, negatives included.
        switch (this.screenIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Only the first flag word is adjusted; changedFlags2 goes in as stored, unlike
                // the profile screen wrapper that runs both words through updateChangedFlags.
                RecycleScreenKt.ActionButton(this.icon, this.title, this.enabled, this.onClick, composer, updatedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DocVersionsScreenKt.ActionButton(this.icon, this.title, this.enabled, this.onClick, composer2, updatedFlags2, this.changedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WysiwygEditorScreenKt.ActionButton(this.icon, this.title, this.enabled, this.onClick, composer3, updatedFlags3, this.changedFlags2);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DocsScreenKt.ActionButton(this.icon, this.title, this.enabled, this.onClick, composer4, updatedFlags4, this.changedFlags2);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ImagesScreenKt.ActionButton(this.icon, this.title, this.enabled, this.onClick, composer5, updatedFlags5, this.changedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // An index outside 0 to 4 lands here and draws the keys button instead of failing.
                KeysScreenKt.ActionButton(this.icon, this.title, this.enabled, this.onClick, composer6, updatedFlags6, this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
