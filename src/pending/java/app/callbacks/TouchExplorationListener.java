/*
 * Refreshes a list held on a Compose accessibility delegate whenever touch exploration is switched
 * on or off.
 */
package app.callbacks;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat accessibilityDelegate;

    public TouchExplorationListener(AndroidComposeViewAccessibilityDelegateCompat accessibilityDelegate) {
        this.accessibilityDelegate = accessibilityDelegate;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        AndroidComposeViewAccessibilityDelegateCompat delegate = this.accessibilityDelegate;
        // The enabled flag is ignored, so k is refetched from
        // g.getEnabledAccessibilityServiceList(-1) on both transitions.
        delegate.k = delegate.g.getEnabledAccessibilityServiceList(-1);
    }
}
