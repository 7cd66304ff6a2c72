/*
 * A zero-argument callable whose kind picks one of four settings actions on an untyped target.
 * Each action reads `flag` inverted: it sets system-bar appearance, calls a Boolean callback,
 * checks an animation, or switches a membership-gated state.
 */
package app.ui.settings

import android.app.Activity
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsControllerCompat
import cn.syvetix.yunji_app.ui.common.TopToast

class SettingsAction(
    val target: Any?,
    val flag: Boolean,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Same fields as the primary constructor, with only the argument order swapped.
     */
    constructor(flag: Boolean, target: Any?, kind: Int) : this(target, flag, kind)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val view = target as View
                val window = (view.context as Activity).window
                val controller = WindowInsetsControllerCompat(window, window.decorView)
                // Example: flag true gives lightBars false, and flag false gives true.
                val lightBars = !flag
                // both system-bar appearance setters of the controller get the inverted flag
                controller.isAppearanceLightStatusBars = lightBars
                controller.isAppearanceLightNavigationBars = lightBars
                return kotlin.Unit
            }

            1 -> {
                (target as (Boolean) -> Unit).invoke(!flag)
                return kotlin.Unit
            }

            2 -> {
                // Returns a Boolean rather than Unit, for example flag false with value 0.5 gives
                // true, while value 0 gives false.
                return !flag && ((target as Animatable<*, *>).value as Number).toFloat() > 0f
            }

            else -> {
                // When flag is false, only a toast is shown and the state stays unchanged.
                if (!flag) {
                    TopToast.show("开通会员后可修改加密模式", false)
                } else {
                    (target as MutableState<Boolean>).value = true
                }
                return kotlin.Unit
            }
        }
    }
}
