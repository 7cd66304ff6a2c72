/*
 * Joins the EnterTransition that scaleProvider returns for a mode-chosen factor with
 * enterProvider's EnterTransition using plus, ignoring the call's argument.
 */
package app.nav

import androidx.compose.animation.EnterTransition

class ScaleEnterTransitions(
    val scaleProvider: ScaleTransitionProvider,
    val enterProvider: TransitionProvider,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Modes 0 and 1 pass 0.92 to scaleProvider, mode 2 passes 0.8 and any other mode passes
        // 1.1; a non-EnterTransition result throws.
        return when (mode) {
            0 -> (scaleProvider.invoke(0.92f) as EnterTransition).plus(enterProvider.invoke() as EnterTransition)
            1 -> (scaleProvider.invoke(0.92f) as EnterTransition).plus(enterProvider.invoke() as EnterTransition)
            2 -> (scaleProvider.invoke(0.8f) as EnterTransition).plus(enterProvider.invoke() as EnterTransition)
            else -> (scaleProvider.invoke(1.1f) as EnterTransition).plus(enterProvider.invoke() as EnterTransition)
        }
    }
}
