/*
 * Wraps a Kotlin Function1 as a Java DoubleUnaryOperator, so Kotlin lambdas can serve as
 * ColorSpace curves. Each operand is boxed to a Double, and the function's Number result is
 * unboxed.
 */
package app.graphics.color;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionOperator implements DoubleUnaryOperator {
    public final int kind;
    public final Function1 function;

    public DoubleFunctionOperator(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Returns x -> operator(this(x)); compose below gives this(operator(x)) instead.
     */
    public final DoubleUnaryOperator andThen(DoubleUnaryOperator operator) {
        int i = this.kind;
        return DoubleUnaryOperator.super.andThen(operator);
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double operand) {
        switch (this.kind) {
            case 0:
                // A function that returns a non-Number makes this cast throw ClassCastException.
                return ((Number) this.function.invoke(Double.valueOf(operand))).doubleValue();
            default:
                return ((Number) this.function.invoke(Double.valueOf(operand))).doubleValue();
        }
    }

    public final DoubleUnaryOperator compose(DoubleUnaryOperator operator) {
        int i = this.kind;
        return DoubleUnaryOperator.super.compose(operator);
    }
}
