/*
 * One class serves several callback interfaces, and the constructor's variant picks the behaviour
 * inside each method. The behaviours are a rectangle inclusion test, an easing curve, a color
 * transfer function, an object constructor, a character check and a text transformation. check and
 * filter ignore variant. In every switch, unmatched variants fall to the default branch, so any
 * instance works with every interface.
 */
package app.callbacks;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import io.github.rosemoe.sora.lang.completion.CompletionHelper;
import io.github.rosemoe.sora.util.MyCharacter;

import kotlin.properties.PropertyDelegateProvider;

public final class SwitchDelegate
        implements
        TextInclusionStrategy,
        VisualTransformation,
        PropertyDelegateProvider,
        ObjectConstructor,
        Easing,
        CompletionHelper.PrefixChecker,
        DoubleFunction {
    public final int variant;

    public SwitchDelegate(int variant) {
        this.variant = variant;
    }

    @Override
    public boolean isIncluded(Rect rect, Rect rect1) {
        // Variant 1 calls rect.j(rect1), and every other variant calls rect1.a with rect.c().
        switch (variant) {
            case 1: {
                return rect.j(rect1);
            }
            default: {
                return rect1.a(rect.c());
            }
        }
    }

    @Override
    public float transform(float v) {
        switch (this.variant) {
            case 14: {
                CubicBezierEasing easing = EasingFunctionsKt.a;
                // Bounce-out curve
                if (v < 0.36363637f) {
                    // Each segment uses the same parabola 7.5625*f*f, shifted so that the segments
                    // meet. For example, v=0 gives 0, and at v=0.36363637 the next segment's f is
                    // about -0.1818, which gives 0.25+0.75=1.
                    return 7.5625f * v * v;
                }
                if (v < 0.72727275f) {
                    float f = v - 0.54545456f;
                    return (7.5625f * f * f) + 0.75f;
                }
                if (v < 0.90909094f) {
                    float f = v - 0.8181818f;
                    return (7.5625f * f * f) + 0.9375f;
                }
                // At v=1, f is about 0.04545, so 7.5625*f*f is about 0.015625, and adding 0.984375
                // gives exactly 1.
                float f = v - 0.95454544f;
                return (7.5625f * f * f) + 0.984375f;
            }
            default: {
                CubicBezierEasing easing = EasingKt.a;
                // Other variants return v unchanged, which is a linear curve.
                return v;
            }
        }
    }

    @Override
    public double invoke(double v) {
        switch (this.variant) {
            case 17: {
                float[] values = ColorSpaces.a;
                // The curve works on the magnitude, and Math.copySign restores the sign of v, so
                // negative inputs mirror positive ones and v=0 stays 0.
                double d = v < 0 ? -v : v;
                // This case inverts case 18. Its power branch solves d=(0.9478...*x+0.0521...)^2.4
                // for x, and its linear branch divides by the factor that case 18 multiplies by.
                return Math.copySign(d >= 0.0031308049535603718
                                ? (Math.pow(d, 0.4166666666666667) - 0.05213270142180095) /
                                0.9478672985781991 : d /
                                0.07739938080495357,
                        v
                );
            }
            case 18: {
                float[] values = ColorSpaces.a;
                double d = v < 0 ? -v : v;
                return Math.copySign(d >= 0.04045 ? Math.pow(0.9478672985781991 * d + 0.05213270142180095, 2.4d) : 0.07739938080495357 * d, v);
            }
            default: {
                return v;
            }
        }
    }

    @Override
    public boolean check(char ch) {
        // The result depends only on MyCharacter.isJavaIdentifierPart for the char, whatever the
        // variant.
        return MyCharacter.isJavaIdentifierPart(ch);
    }

    @Override
    public Object construct() {
        // Variants 5 through 12 each pick a different ConstructorConstructor factory, and any
        // other value falls through to t().
        switch (this.variant) {
            case 5: {
                return ConstructorConstructor.p();
            }
            case 6: {
                return ConstructorConstructor.c();
            }
            case 7: {
                return ConstructorConstructor.j();
            }
            case 8: {
                return ConstructorConstructor.a();
            }
            case 9: {
                return ConstructorConstructor.h();
            }
            case 10: {
                return ConstructorConstructor.b();
            }
            case 11: {
                return ConstructorConstructor.l();
            }
            case 12: {
                return ConstructorConstructor.r();
            }
            default: {
                return ConstructorConstructor.t();
            }
        }
    }

    @Override
    public TransformedText filter(AnnotatedString annotatedString) {
        // For every variant, the text is returned unchanged and paired with the OffsetMapping
        // companion's a mapping.
        return new TransformedText(annotatedString, OffsetMapping.Companion.a);
    }
}
