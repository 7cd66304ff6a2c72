/*
 * Static forwarders for window-inset APIs: one sets a single inset type on a WindowInsets.Builder,
 * and the others build WindowInsetsAnimation objects and their Bounds. noOp has an empty body.
 */
package compat;

import android.graphics.Insets;

public abstract class DecryptAction {

    public static void noOp() {

    }

    public static void setInsets(android.view.WindowInsets.Builder builder, int type, Insets insets) {

        builder.setInsets(type, insets);
    }

    /**
     * lower and upper are the smallest and largest insets the animation moves between.
     */
    public static android.view.WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {

        android.view.WindowInsetsAnimation.Bounds boundsObject = new android.view.WindowInsetsAnimation.Bounds(lower, upper);

        return boundsObject;
    }

    /**
     * typeMask is a set of WindowInsets.Type bits, and durationMillis is the animation length in
     * milliseconds.
     */
    public static android.view.WindowInsetsAnimation createAnimation(int typeMask, android.view.animation.Interpolator interpolator, long durationMillis) {

        android.view.WindowInsetsAnimation animation = new android.view.WindowInsetsAnimation(typeMask, interpolator, durationMillis);

        return animation;
    }
}
