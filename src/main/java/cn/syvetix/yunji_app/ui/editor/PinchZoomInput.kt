/*
 * Runs the pinch tracker inside one pointer-event scope, which it never leaves on its own.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.pinchZoomInput(scale: MutableFloatState) {
    awaitPointerEventScope {
        trackPinchZoom(scale)
    }
}
