/*
 * Passes a value derived from alpha to the layer's a(), with the formula chosen by mode; the layer
 * must be a ReusableGraphicsLayerScope or the cast throws.
 */
package app.anim

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

import cn.syvetix.yunji_app.ui.recycle.dateFormatters

class GraphicsLayerAlphaLambda(val mode: Int, val alpha: Float) :
    Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        when (mode) {
            // Mode 0 maps alpha 0..1 onto about 0.12..0.32, so 0.5 gives 0.22; other modes give 1
            // - alpha, so 0.25 gives 0.75.
            0 -> {
                dateFormatters

                (layer as ReusableGraphicsLayerScope).a(
                    alpha * 0.19999999f + 0.12f,
                )
            }

            else -> (layer as ReusableGraphicsLayerScope).a(
                1.0f - alpha,
            )
        }
    }
}
