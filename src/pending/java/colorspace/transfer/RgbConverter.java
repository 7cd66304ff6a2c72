/*
 * Combines two functions of the captured Rgb with clamping to the range from rgb.e to rgb.f. Kind
 * 0 clamps the output of rgb.k, and any other kind clamps the input before it reaches rgb.n.
 */
package colorspace.transfer;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbConverter implements DoubleFunction {
    public final int kind;
    public final Rgb rgb;

    public RgbConverter(Rgb rgb, int kind) {
        this.kind = kind;
        this.rgb = rgb;
    }

    @Override
    public final double invoke(double d) {
        switch (this.kind) {
            case 0: {
                Rgb rgb = this.rgb;
                return RangesKt.coerceIn(rgb.k.invoke(d), rgb.e, rgb.f);
            }
            default: {
                Rgb rgb = this.rgb;
                // With bounds of 0 and 1, an input of 1.2 reaches rgb.n as 1.0. coerceIn throws if
                // rgb.e is greater than rgb.f.
                return rgb.n.invoke(RangesKt.coerceIn(d, rgb.e, rgb.f));
            }
        }
    }
}
