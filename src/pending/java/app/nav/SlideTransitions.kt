/*
 * Combines the result of EnterExitTransitionKt.q or p, given spec and a SlideOffset, with
 * exitProvider's ExitTransition using plus; the argument is ignored.
 */
package app.nav

import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.unit.IntOffset

class SlideTransitions(
    val spec: TweenSpec<IntOffset>,
    val exitProvider: TransitionProvider,
    val offset: Int,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Mode 0 calls q with a second SlideOffset value of 1, mode 1 calls p with 4, mode 2 calls
        // p with 1, and any other mode calls q with 0.
        return when (mode) {
            0 -> EnterExitTransitionKt.q(spec, SlideOffset(offset, 1)).plus(exitProvider.invoke() as ExitTransition)
            1 -> EnterExitTransitionKt.p(spec, SlideOffset(offset, 4)).plus(exitProvider.invoke() as ExitTransition)
            2 -> EnterExitTransitionKt.p(spec, SlideOffset(offset, 1)).plus(exitProvider.invoke() as ExitTransition)
            else -> EnterExitTransitionKt.q(spec, SlideOffset(offset, 0)).plus(exitProvider.invoke() as ExitTransition)
        }
    }
}
