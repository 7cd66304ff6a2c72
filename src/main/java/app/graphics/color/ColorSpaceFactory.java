/*
 * Static wrappers around android.graphics.ColorSpace. Two of them read the range of a color
 * space's first component. The others build transfer parameters and RGB color spaces, either from
 * a parametric curve or from a pair of DoubleFunctionOperator curves.
 */
package app.graphics.color;

import android.graphics.ColorSpace;

public abstract class ColorSpaceFactory {
    /**
     * Reads only component 0, so for sRGB the result is 0.0, and maxValue gives 1.0.
     */
    public static float minValue(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    // Intentionally empty.
    public static void ignore() {
    }

    // Intentionally empty.
    public static void doNothing() {
    }

    public static float maxValue(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }

    public static ColorSpace.Rgb.TransferParameters createTransferParameters(double a, double b, double c, double d, double e, double f, double g) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }

    public static ColorSpace.Rgb newRgbColorSpace(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }

    /**
     * min and max set the range of every component, and the two operators become the color space's
     * OETF and EOTF.
     */
    public static ColorSpace.Rgb newRgbColorSpaceWithFunctions(String name, float[] primaries, float[] whitePoint, DoubleFunctionOperator oetf, DoubleFunctionOperator eotf, float min, float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }
}
