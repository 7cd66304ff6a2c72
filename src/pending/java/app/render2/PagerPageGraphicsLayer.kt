/*
 * Applies the pager animation values to the layer of one page. Only when pageIndex equals
 * pagerState.j() does it pass scaleState's value twice, alphaState's value and translationState's
 * value to the scope.
 */
package app.render2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

class PagerPageGraphicsLayer(
    val pageIndex: Int,
    val pagerState: PagerState,
    val scaleState: MutableFloatState,
    val alphaState: MutableFloatState,
    val translationState: MutableFloatState,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        // For any other page the block changes nothing, and the scope cast is not reached.
        if (pageIndex == pagerState.j()) {
            scope as ReusableGraphicsLayerScope
            scope.e(scaleState.floatValue)
            scope.f(scaleState.floatValue)
            scope.m(alphaState.floatValue)
            scope.r(translationState.floatValue)
        }
    }
}
