/*
 * Adapts a TransitionProvider to a one-argument function: the argument is ignored and the
 * provider's result is cast to ExitTransition.
 */
package app.nav

import androidx.compose.animation.ExitTransition

class ExitTransitions(
    val exitProvider: TransitionProvider,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> exitProvider.invoke() as ExitTransition
            else -> exitProvider.invoke() as ExitTransition
        }
    }
}
