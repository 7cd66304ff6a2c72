/*
 * Adapts a Choreographer to the Executor interface, so each submitted task runs from a frame
 * callback instead of at once.
 */
package app.render;

import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class ChoreographerExecutor implements Executor {

    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Kind 0 is passed; FrameRunnable runs the task once, whatever the kind.
        FrameRunnable frameRunnable = new FrameRunnable(runnable, 0);
        this.choreographer.postFrameCallback(frameRunnable);
    }
}
