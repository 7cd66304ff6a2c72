/*
 * Calls the Compose view's H method on each global layout pass of the view tree.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The listener holds a strong reference, so the view stays reachable while the listener is
     * registered.
     */
    public final AndroidComposeView composeView;

    public ComposeGlobalLayoutListener(AndroidComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public final void onGlobalLayout() {
        Class viewClass = AndroidComposeView.C0;
        composeView.H();
    }
}
