/*
 * Derives two values each time it runs and passes them to the layer scope through its r and a
 * calls. Translation is 0.6 times offsetState's value. Scale is 1 - 0.6 × fraction, so fraction
 * 0.5 gives 0.7 and fraction 1 gives 0.4.
 */
package app.render2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

class PageOffsetGraphicsLayer(
    val fraction: Float,
    val offsetState: MutableFloatState
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        val offset = offsetState.floatValue
        val translation = offset * 0.6f
        val scale = 1f - fraction * 0.6f
        // The cast throws ClassCastException for any other GraphicsLayerScope implementation.
        scope as ReusableGraphicsLayerScope
        scope.r(translation)
        scope.a(scale)
    }
}
