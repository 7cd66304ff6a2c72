/*
 * Turns a Float into a transition built with the easing captured at construction. Id 0 passes
 * AnimationSpecKt.d(300, 0, easing, 2) and the float to EnterExitTransitionKt.i, and every other
 * id passes the same spec to EnterExitTransitionKt.j. A new object is built on each call.
 */
package app.nav;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;

import cn.syvetix.yunji_app.navigation.AppNavKt;

import kotlin.jvm.functions.Function1;

public final class FloatTransitionFunction implements Function1 {
    public final int classId;
    public final CubicBezierEasing easing;

    public FloatTransitionFunction(CubicBezierEasing cubicBezierEasing, int i) {
        this.classId = i;
        this.easing = cubicBezierEasing;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CubicBezierEasing cubicBezierEasing = this.easing;
        int i = this.classId;
        // The argument must be a non-null Float: anything else throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        float f = (Float) obj;
        switch (i) {
            case 0:
                {
                    // Reading the saver makes sure AppNavKt is initialized.
                    SaverKt$Saver$1 saver = AppNavKt.saver;
                    return EnterExitTransitionKt.i(AnimationSpecKt.d(300, 0, cubicBezierEasing, 2), f, 4);
                }
            default:
                {
                    SaverKt$Saver$1 saver = AppNavKt.saver;
                    return EnterExitTransitionKt.j(AnimationSpecKt.d(300, 0, cubicBezierEasing, 2), f, 4);
                }
        }
    }
}
