/*
 * Draws the doc viewer's back-arrow icon with 返回 as its content description, using no state of its
 * own.
 */
package cn.syvetix.yunji_app.ui.docviewer;

import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class DocViewerBackIcon implements Function2<Composer, Integer, Unit> {
    public static final DocViewerBackIcon INSTANCE = new DocViewerBackIcon();

    public DocViewerBackIcon() {
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        ComposerImpl impl;
        // The composer is consulted only when changed & 3 equals 2, which is also the only case
        // where the ComposerImpl cast happens. For example, 6 gives 2, while 0, 1 or 3 always draw
        // the icon.
        if ((changed.intValue() & 3) == 2 && (impl = (ComposerImpl) composer).B()) {
            impl.O();
        } else {
            IconKt.a(48, 12, 0L, composer, null, ArrowBackKt.a(), "返回");
        }
        return Unit.INSTANCE;
    }
}
