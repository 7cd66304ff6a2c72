/*
 * Builds a fresh transition object on each call from the easing captured at construction. Id 0
 * passes AnimationSpecKt.d(90, 0, easing, 2) to EnterExitTransitionKt.g. Every other id wraps a
 * TweenSpec in EnterExitTransitionKt.e. Both branches first read AppNavKt.saver.
 */
package app.nav;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;

import cn.syvetix.yunji_app.navigation.AppNavKt;

import kotlin.jvm.functions.Function0;

public final class EnterTransitionSupplier implements Function0 {
    public final int classId;
    public final CubicBezierEasing easing;

    public EnterTransitionSupplier(CubicBezierEasing cubicBezierEasing, int i) {
        this.classId = i;
        this.easing = cubicBezierEasing;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CubicBezierEasing cubicBezierEasing = this.easing;
        switch (this.classId) {
            case 0:
                {
                    // Reading the saver makes sure AppNavKt is initialized.
                    SaverKt$Saver$1 saver = AppNavKt.saver;
                    return EnterExitTransitionKt.g(AnimationSpecKt.d(90, 0, cubicBezierEasing, 2), 2);
                }
            default:
                {
                    SaverKt$Saver$1 saver = AppNavKt.saver;
                    // TweenSpec takes duration, delay and easing, so this one runs for 300 ms
                    // after a 90 ms delay, starting at 90 ms and ending at 390 ms.
                    return EnterExitTransitionKt.e(new TweenSpec<>(300, 90, cubicBezierEasing), 2);
                }
        }
    }
}
