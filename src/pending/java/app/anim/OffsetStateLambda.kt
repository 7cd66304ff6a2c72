/*
 * Acts as a one-argument function whose behaviour depends on mode: mode 0 turns a float state into
 * a horizontal IntOffset, and any other mode passes an Animatable's d() result to the state's j().
 */
package app.anim

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import cn.syvetix.yunji_app.ui.recycle.dateFormatters

import kotlin.math.roundToInt

class OffsetStateLambda(val floatState: MutableFloatState, val mode: Int) :
    Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        when (mode) {
            // The Density argument is only cast, never read; x is the state's i() rounded to the
            // nearest Int (2.5 gives 3, -2.5 gives -2), and y is always 0.
            0 -> {
                it as Density

                dateFormatters

                return IntOffset(
                    x = (floatState as SnapshotMutableFloatStateImpl).i().roundToInt(),
                    y = 0,
                )
            }

            else -> {
                // d() must yield a Number or the cast throws; it is converted to Float before j()
                // receives it, and Unit is returned.
                val floatValue: Float = ((it as Animatable<*, *>).d() as Number).toFloat()

                (floatState as SnapshotMutableFloatStateImpl).j(floatValue)
                return Unit
            }
        }
    }
}
