/*
 * Draws a usage ring when called as a draw function on a DrawScope. It first paints a full track
 * circle in trackColor. When progress is positive, it then paints an arc in the segment's colour,
 * starting at the top and running clockwise. Both arcs use the same inset box and stroke, so the
 * usage arc lies exactly over the track.
 */
package cn.syvetix.yunji_app.ui.usage

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** 用量圆环绘制器 */
class UsageRingDrawer(
    private val trackColor: Color,
    private val progress: Float,
    private val seg: UsageSeg
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val sw = drawScope.run { 10.dp.toPx() }
        // Shrinking by one stroke width and shifting by half keeps the centred stroke inside the
        // canvas: a 100px canvas with a 10px stroke gives a 90px box at (5,5).
        val size = Size(drawScope.size.width - sw, drawScope.size.height - sw)
        val off = Offset(sw / 2f, sw / 2f)
        // 底圈
        drawScope.drawArc(
            color = trackColor,
            startAngle = -90f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = off,
            size = size,
            style = Stroke(width = sw, cap = StrokeCap.Round)
        )
        // 用量圈
        if (progress > 0f) {
            // Sweep is progress times 360, so 0.25 gives a quarter ring from 12 to 3 o'clock.
            drawScope.drawArc(
                color = seg.color,
                startAngle = -90f,
                sweepAngle = progress * 360f,
                useCenter = false,
                topLeft = Offset(sw / 2f, sw / 2f),
                size = size,
                style = Stroke(width = sw, cap = StrokeCap.Round)
            )
        }
    }
}
