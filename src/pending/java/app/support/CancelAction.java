/*
 * Cancellation listener that, when an Android CancellationSignal fires, either cancels a coroutine
 * Job or resets ranges on a text field selection manager, chosen by an int kind fixed at
 * construction.
 */
package app.support;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class CancelAction implements CancellationSignal.OnCancelListener {
    public final int kind;
    /**
     * Must be a Job when kind is 0 and a TextFieldSelectionManager, or null, otherwise; a wrong
     * type fails with ClassCastException in onCancel.
     */
    public final Object target;

    public CancelAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // kind 0 cancels a job; any other kind resets both ranges on the selection manager's state
    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                Job job = (Job) this.target;
                ((JobSupport) job).c(null);
                break;
            default:
                TextFieldSelectionManager manager = (TextFieldSelectionManager) this.target;
                // A null manager or a null state on it makes the cancel a no-op; the state field
                // is read again before the second call rather than reused.
                if (manager != null) {
                    LegacyTextFieldState legacyTextFieldState = manager.d;
                    if (legacyTextFieldState != null) {
                        legacyTextFieldState.e(TextRange.b);
                    }
                    LegacyTextFieldState legacyTextFieldState2 = manager.d;
                    if (legacyTextFieldState2 != null) {
                        legacyTextFieldState2.f(TextRange.b);
                    }
                    break;
                }
                break;
        }
    }
}
