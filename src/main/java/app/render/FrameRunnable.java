/*
 * Wraps a Runnable as a Choreographer frame callback; when the frame arrives, the wrapped task is
 * run and the frame timestamp is not used.
 */
package app.render;

import android.view.Choreographer;

public final class FrameRunnable implements Choreographer.FrameCallback {

    /**
     * Picks the branch in doFrame; every value, including 0, ends by running the task once.
     */
    public final int kind;

    public final Runnable runnable;

    public FrameRunnable(Runnable runnable, int kind) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.kind) {
            case 0:
                this.runnable.run();
                return;
            default:
                this.runnable.run();
                return;
        }
    }
}
