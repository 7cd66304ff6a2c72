/*
 * Joins scaleProvider's ExitTransition for a mode-chosen factor with exitProvider's using plus;
 * the argument is ignored.
 */
package app.nav

import androidx.compose.animation.ExitTransition

class ScaleExitTransitions(
    val scaleProvider: ScaleTransitionProvider,
    val exitProvider: TransitionProvider,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Mode 0 passes 1.1, any other mode 0.8.
        return when (mode) {
            0 -> (scaleProvider.invoke(1.1f) as ExitTransition).plus(exitProvider.invoke() as ExitTransition)
            else -> (scaleProvider.invoke(0.8f) as ExitTransition).plus(exitProvider.invoke() as ExitTransition)
        }
    }
}
