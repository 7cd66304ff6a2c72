/*
 * Scales a shared value by the change in spread between two fingers across pointer events and
 * clamps it to 8–28, looping until cancelled.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

import kotlin.math.sqrt

internal suspend fun AwaitPointerEventScope.trackPinchZoom(scale: MutableFloatState) {
    val pointers = mutableMapOf<Long, Offset>()
    var previousDistance = 0f
    while (true) {
        val event = awaitPointerEvent()
        for (pc in event.changes) {
            if (pc.pressed) {
                pointers[pc.id.value] = pc.position
            } else {
                pointers.remove(pc.id.value)
            }
        }
        if (pointers.size >= 2) {
            // With three or more fingers, only the first two entries in insertion order are
            // measured.
            val positions = pointers.values.toList()
            val dx = positions[0].x - positions[1].x
            val dy = positions[0].y - positions[1].y
            val distance = sqrt(dx * dx + dy * dy)
            if (previousDistance > 0 && distance > 0) {
                // For example, scale 14 with the spread growing from 100 to 150 becomes 21.
                scale.floatValue = (scale.floatValue * distance / previousDistance).coerceIn(8f, 28f)
            }
            previousDistance = distance
        } else {
            // Resetting below two fingers means a new pinch is never compared with an old one.
            previousDistance = 0f
        }
    }
}
