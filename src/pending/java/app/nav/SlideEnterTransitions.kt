/*
 * Combines the result of EnterExitTransitionKt.n or o, given spec and a SlideOffset, with
 * enterProvider's EnterTransition using plus; the argument is ignored.
 */
package app.nav

import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.unit.IntOffset

class SlideEnterTransitions(
    val spec: TweenSpec<IntOffset>,
    val enterProvider: TransitionProvider,
    val offset: Int,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Modes 0 and 1 call n with a second SlideOffset value of 1 or 3; mode 2 calls o with 1,
        // and any other mode calls o with 2.
        return when (mode) {
            0 -> EnterExitTransitionKt.n(spec, SlideOffset(offset, 1)).plus(enterProvider.invoke() as EnterTransition)
            1 -> EnterExitTransitionKt.n(spec, SlideOffset(offset, 3)).plus(enterProvider.invoke() as EnterTransition)
            2 -> EnterExitTransitionKt.o(spec, SlideOffset(offset, 1)).plus(enterProvider.invoke() as EnterTransition)
            else -> EnterExitTransitionKt.o(spec, SlideOffset(offset, 2)).plus(enterProvider.invoke() as EnterTransition)
        }
    }
}
