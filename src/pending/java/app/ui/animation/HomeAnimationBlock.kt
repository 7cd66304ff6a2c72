/*
 * Applies the current value of an Animatable to one of two receivers, fixed by mode. Mode 0 casts
 * the argument to a graphics layer scope and passes it the value and a scale derived from that
 * value. Any other mode casts the argument to a content draw scope. The value is read through d()
 * on every call.
 */
package app.ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.profileinstaller2.LayoutNodeDrawScope

import cn.syvetix.yunji_app.ui.home.easing

class HomeAnimationBlock(
    val animatable: Animatable<Float, AnimationVector1D>,
    val mode: Int,
) : (Any) -> Unit {

  // Mode 0 configures the graphics layer; any other mode draws the content only while the value is positive
  override fun invoke(arg: Any) {
    when (mode) {
      0 -> {
        val scope = arg as GraphicsLayerScope
        val homeEasing: CubicBezierEasing = easing
        val v: Float = (animatable.d() as Number).toFloat()
        val layerScope = scope as ReusableGraphicsLayerScope
        layerScope.a(v)
        // The scale runs from 0.97 at v = 0 to 1.0 at v = 1; for example, v = 0.5 gives 0.985.
        val s = 0.97f + (0.03f * v)
        layerScope.e(s)
        layerScope.f(s)
        if (v <= 0f) layerScope.m(-100_000f)
      }
      else -> {
        val scope = arg as ContentDrawScope
        val homeEasing: CubicBezierEasing =
            easing
        if ((animatable.d() as Number).toFloat() > 0f) {
          (scope as LayoutNodeDrawScope).a()
        }
      }
    }
  }
}
