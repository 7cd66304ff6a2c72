/*
 * Turns view-tree touch mode changes into an InputMode value stored on the Compose view's input
 * mode manager.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import androidx.compose.ui.input.InputMode;
import androidx.compose.ui.input.InputModeManagerImpl;
import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeTouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView composeView;

    public ComposeTouchModeListener(AndroidComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public final void onTouchModeChanged(boolean isTouchMode) {
        InputModeManagerImpl inputModeManager = composeView.n0;
        // Touch mode maps to 1 and non-touch mode to 2, so isTouchMode false yields new
        // InputMode(2).
        int inputMode = isTouchMode ? 1 : 2;
        // getClass throws NullPointerException if n0 is null, before any InputMode is built or
        // stored.
        inputModeManager.getClass();
        InputMode mode = new InputMode(inputMode);
        inputModeManager.a.setValue(mode);
    }
}
