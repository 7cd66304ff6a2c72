/*
 * Sets a shadow value and a rounded-corner shape built from cornerRadius on the layer scope, then
 * calls c(false).
 */
package app.render2

import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.unit.dp

class RoundedClipGraphicsLayer(
    val elevation: Float,
    val cornerRadius: Float
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        // Any positive elevation gives 1.dp converted to pixels through the scope's s, and zero or
        // negative gives 0, so the elevation's size never changes the result.
        val shadow = if (elevation > 0f) with(((scope as ReusableGraphicsLayerScope).s)) { 1.dp.toPx() } else 0f
        (scope as ReusableGraphicsLayerScope).g(shadow)
        scope.i(RoundedCornerShapeKt.b(cornerRadius))
        scope.c(false)
    }
}
