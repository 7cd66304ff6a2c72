/*
 * Clamps negative inputs to zero, then raises the input to 1/exponent for kind 0 or to exponent
 * for any other kind. For a non-zero exponent the two kinds invert each other. With exponent 2.2,
 * an input of 0.5 gives about 0.730 for kind 0 and about 0.218 otherwise.
 */
package colorspace.transfer;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class GammaFunction implements DoubleFunction {
    public final int kind;
    public final double exponent;

    public GammaFunction(int kind, double exponent) {
        this.kind = kind;
        this.exponent = exponent;
    }

    @Override
    public final double invoke(double d) {
        switch (this.kind) {
            case 0:
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, 1.0d / this.exponent);
            default:
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, this.exponent);
        }
    }
}
