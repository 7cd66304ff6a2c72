/*
 * Refreshes a list held on a Compose accessibility delegate whenever the platform reports
 * accessibility being switched on or off.
 */
package app.callbacks;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import kotlin.collections.EmptyList;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat accessibilityDelegate;

    public AccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat accessibilityDelegate) {
        this.accessibilityDelegate = accessibilityDelegate;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        AndroidComposeViewAccessibilityDelegateCompat delegate = this.accessibilityDelegate;
        // When enabled, k gets the result of g.getEnabledAccessibilityServiceList(-1). When
        // disabled, it gets Kotlin's shared empty list, so the previous list is never kept.
        delegate.k = enabled ? delegate.g.getEnabledAccessibilityServiceList(-1) : EmptyList.INSTANCE;
    }
}
