/*
 * Detects horizontal drags on a recycle row. Moves go to DragGestureHandler and the drag end goes
 * to SwipeDismissCheck, and both share offsetFloat and maxOffset.
 */
package cn.syvetix.yunji_app.ui.recycle

import android.view.View
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.anim.DragGestureHandler
import app.anim.SwipeDismissCheck

/**
 * SwipeableRecycleRow 的拖动手势检测。
 */
internal suspend fun PointerInputScope.swipeableRecycleRowGesture(
    offsetState: MutableState<Boolean>,
    maxOffset: Float,
    onSwipe: (Boolean) -> Unit,
    offsetFloat: MutableFloatState,
    rowView: View,
) {
    // Start and cancel both reset offsetState. Cancel also returns offsetFloat to 0f, so an
    // interrupted drag leaves no offset behind.
    detectHorizontalDragGestures({ offsetState.value = false }, SwipeDismissCheck(maxOffset, onSwipe, offsetFloat), { offsetFloat.floatValue = 0f; offsetState.value = false }, DragGestureHandler(maxOffset, rowView, offsetFloat, offsetState))
}
