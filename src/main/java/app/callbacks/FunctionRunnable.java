/*
 * Wraps a Kotlin no-argument function so it can run as a Runnable.
 */
package app.callbacks;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable {
    public final int mode;
    public final Function0 function;

    public FunctionRunnable(Function0 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final void run() {
        // Every mode value, whether 0, 1 or any other, ends in one call to the same function, and
        // the function's return value is discarded.
        switch (mode) {
            case 0:
                function.invoke();
                break;
            case 1:
                function.invoke();
                break;
            default:
                function.invoke();
                break;
        }
    }
}
