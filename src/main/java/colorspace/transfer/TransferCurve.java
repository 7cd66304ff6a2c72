package colorspace.transfer;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

/**
 * Piecewise power and linear curve taken from TransferParameters. Kinds 0 and 1 invert kinds 2 and
 * 3. The letters in the examples below are the shrunk build's field names: a is getGamma(), b to g
 * are getA() to getF().
 */
public final class TransferCurve implements DoubleFunction {
    public final int kind;
    public final TransferParameters parameters;

    public TransferCurve(TransferParameters transferParameters, int kind) {
        this.kind = kind;
        this.parameters = transferParameters;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.kind) {
            case 0: {
                // Inverse curve without offsets
                TransferParameters parameters = this.parameters;
                double linearScale = parameters.getC();
                // Example: with a=2, b=1, c=0, d=0.5 and e=0.1, the input 0.25 is at least 0.05
                // and maps back to 0.5. The input 0.025 gives 0.05.
                return d >= parameters.getD() * linearScale ? (Math.pow(d, 1.0d / parameters.getGamma()) - parameters.getB()) / parameters.getA() : d / linearScale;
            }
            case 1: {
                // Inverse curve with offsets
                TransferParameters parameters = this.parameters;
                double scale = parameters.getA();
                double threshold = parameters.getD();
                double linearScale = parameters.getC();
                // The threshold is e times d, so it is compared against the output side of the
                // forward curve.
                return d >= threshold * linearScale ? (Math.pow(d - parameters.getE(), 1.0d / parameters.getGamma()) - parameters.getB()) / scale : (d - parameters.getF()) / linearScale;
            }
            case 2: {
                TransferParameters parameters = this.parameters;
                // With the same parameters, 0.5 maps to 0.25 and 0.05 maps to 0.025. A negative
                // base under a fractional a yields NaN.
                return d >= parameters.getD() ? Math.pow((parameters.getA() * d) + parameters.getB(), parameters.getGamma()) : parameters.getC() * d;
            }
            default: {
                TransferParameters parameters = this.parameters;
                double scale = parameters.getA();
                return d >= parameters.getD() ? Math.pow((scale * d) + parameters.getB(), parameters.getGamma()) + parameters.getE() : (d * parameters.getC()) + parameters.getF();
            }
        }
    }
}
