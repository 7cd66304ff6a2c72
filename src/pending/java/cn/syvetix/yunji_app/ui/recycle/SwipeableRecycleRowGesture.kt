package cn.syvetix.yunji_app.ui.recycle

import android.view.View
import androidx.compose.foundation.gestures.g
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.anim.DragGestureHandler
import app.anim.SwipeDismissCheck
import app.lambdas.StateSetter
import app.ui.callbacks.ActionDispatcher

/**
 * SwipeableRecycleRow 的拖动手势检测。
 */
internal suspend fun PointerInputScope.swipeableRecycleRowGesture(
    offsetState: MutableState<Boolean>,
    maxOffset: Float,
    onSwipe: (Float) -> Unit,
    offsetFloat: MutableFloatState,
    rowView: View,
) {
    // offsetFloat and offsetState are shared by several handlers, so a change made by one is seen
    // by the others. maxOffset goes to both the dismiss check and the drag handler.
    g(StateSetter(offsetState, 10), SwipeDismissCheck(maxOffset, onSwipe, offsetFloat), ActionDispatcher(7, offsetFloat, offsetState), DragGestureHandler(maxOffset, rowView, offsetFloat, offsetState))
}
