package cancellation;

import android.os.CancellationSignal;

/**
 * Every cancellation that reaches this listener ends in the throw below.
 */
public final class CancelListener implements CancellationSignal.OnCancelListener {

  @Override
  public final void onCancel() {
    // Not expected to be called: always throws a NullPointerException.
    throw null;
  }
}
