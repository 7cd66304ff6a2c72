/*
 * Holds a single composable lambda wrapping DocViewerBackIcon.INSTANCE, built once when the class
 * loads, so every reader gets the same instance.
 */
package cn.syvetix.yunji_app.ui.docviewer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$DocViewerScreenKt {

    public static final ComposableSingletons$DocViewerScreenKt INSTANCE = new ComposableSingletons$DocViewerScreenKt();

    public static final ComposableLambdaImpl backIcon;

    static {
        DocViewerBackIcon icon = DocViewerBackIcon.INSTANCE;
        backIcon = new ComposableLambdaImpl(icon, false, -156415328);
    }
}
