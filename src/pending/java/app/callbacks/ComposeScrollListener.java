/*
 * Calls the Compose view's H method on every scroll change in the view tree, which is the same
 * call the global layout listener makes.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AndroidComposeView composeView;

    public ComposeScrollListener(AndroidComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public final void onScrollChanged() {
        Class viewClass = AndroidComposeView.C0;
        composeView.H();
    }
}
