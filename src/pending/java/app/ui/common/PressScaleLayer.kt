/*
 * When invoked with scaleEnabled true, it passes cameraDistance to r() and the fixed value 1.02 to
 * both e() and f(); otherwise it leaves the layer untouched.
 */
package app.ui.common

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

class PressScaleLayer(cameraDistance: Float, val scaleEnabled: Boolean) : (GraphicsLayerScope) -> Unit {

  val cameraDistance = cameraDistance

  override fun invoke(scope: GraphicsLayerScope) {
    if (scaleEnabled) {
      val reusableScope = scope as ReusableGraphicsLayerScope
      reusableScope.r(cameraDistance)
      reusableScope.e(1.02f)
      reusableScope.f(1.02f)
    }
  }
}
