/*
 * A composable wrapper that lets the user drag its content sideways and calls onSwipe when a drag
 * that reached the threshold is released. A pointer-input loop follows one pointer per gesture.
 * Once movement passes touch slop, it either claims a horizontal drag or gives the gesture up.
 * While dragging it builds a resisted offset in accOffset and snaps the Animatable offsetX to
 * match. Composition reads offsetX to shift the content, raise its shadow and fade in a tinted
 * hint layer behind it. On release the card animates back to zero.
 */
package cn.syvetix.yunji_app.ui.common

import android.view.HapticFeedbackConstants
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt

@Composable
fun SwipeCard(
    onSwipe: () -> Unit,
    modifier: Modifier,
    threshold: Float,
    cornerRadius: Dp = 20.dp,
    iconSize: Dp = 22.dp,
    iconPadding: Dp = 16.dp,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalView.current
    val density = LocalDensity.current
    // Holds the offset in dp units rather than pixels, the same units as threshold; the offset
    // modifier multiplies by density when placing the card.
    val offsetX = remember { Animatable(0f) }
    var hapticTriggered by remember { mutableStateOf(false) }
    // Latches true once the threshold is reached and clears only when the drag falls back below
    // half of it. Releasing at 0.6 of the threshold after touching 1.0 still triggers.
    var isFullySwiped by remember { mutableStateOf(false) }
    // The gesture's own copy of the offset, updated at once. offsetX changes only inside launched
    // coroutines and can lag behind the events.
    var accOffset by remember { mutableStateOf(0f) }
    // The gesture handler outlives a recomposition, so it calls the latest onSwipe through this.
    val currentOnSwipe by rememberUpdatedState(onSwipe)

    // Example: threshold 80 and offset -60 give progress 0.75.
    val swipeProgress = (abs(offsetX.value) / threshold).coerceIn(0f, 1f)
    // Stays hidden up to half progress, then rises linearly; progress 0.75 gives alpha 0.5.
    val hintAlpha = if (swipeProgress > 0.5f) (swipeProgress - 0.5f) * 2f else 0f
    // A zero offset counts as rightward.
    val isSwipeRight = offsetX.value >= 0f
    val colors = MaterialTheme.colorScheme

    // Keyed on threshold, so the gesture block restarts with a new value; a disabled card gets no
    // pointer handling at all.
    val pointerMod = if (enabled) Modifier.pointerInput(threshold) {
        val easing = CubicBezierEasing(0.215f, 0.61f, 0.355f, 1f)
        awaitEachGesture {
            // The card's own tap detector sees the down first and consumes it, so it is taken here
            // consumed or not.
            val down = awaitFirstDown(requireUnconsumed = false)
            // 0 means no direction decided yet; 1 means this card has claimed a horizontal drag.
            var direction = 0
            var lastX = down.position.x

            while (true) {
                val event = awaitPointerEvent()
                val change = event.changes.firstOrNull { it.id == down.id }

                // The tracked pointer is gone: reset without triggering
                if (change == null) {
                    // Only a claimed drag has moved the card, so there is nothing to undo
                    // otherwise.
                    if (direction != 0) {
                        accOffset = 0f
                        isFullySwiped = false
                        scope.launch {
                            offsetX.animateTo(0f, tween(200, easing = easing))
                        }
                    }
                    break
                }

                if (!change.pressed) {
                    if (direction != 0) {
                        // Read before accOffset is cleared on the next line.
                        val shouldTrigger = isFullySwiped || abs(accOffset) >= threshold
                        accOffset = 0f
                        scope.launch {
                            offsetX.animateTo(0f, tween(200, easing = easing))
                        }
                        // Runs after the return animation is launched, so the callback fires while
                        // the card is still sliding back.
                        if (shouldTrigger) currentOnSwipe()
                    }
                    break
                }

                val pos = change.position
                if (direction == 0) {
                    val dx = pos.x - down.position.x
                    val dy = pos.y - down.position.y
                    if (hypot(dx, dy) > viewConfiguration.touchSlop) {
                        // Horizontal only when dx exceeds dy by 10%; dx 12 and dy 10 gives 12 >
                        // 11. Anything else breaks out unconsumed, leaving the gesture to other
                        // handlers such as a vertical scroller.
                        if (abs(dx) > abs(dy) * 1.1f) {
                            direction = 1
                            // Stops a snap-back still in progress and starts from its current
                            // value, so a returning card can be caught mid-flight.
                            scope.launch { offsetX.stop() }
                            isFullySwiped = false
                            hapticTriggered = false
                            accOffset = offsetX.value
                        } else {
                            break
                        }
                    } else continue
                }

                // lastX starts at the down position, so the first delta includes the distance
                // travelled through the slop.
                val delta = pos.x - lastX
                lastX = pos.x
                // Consuming each move keeps parent scrollers from acting on the same drag.
                change.consume()

                val deltaDp = delta / density.density
                // Drag factor grows from 0.5 to 1 as the offset nears the threshold
                val progress = (abs(accOffset) / threshold)
                // With threshold 80 and accOffset 40, the factor is 0.75, so a 10 dp move adds 7.5
                // dp.
                val resistive = 0.5f + progress * 0.5f
                val newOffset = (accOffset + deltaDp * resistive.coerceIn(0.5f, 1f))
                    .coerceIn(-threshold, threshold)
                accOffset = newOffset

                scope.launch { offsetX.snapTo(newOffset) }

                val ratio = abs(newOffset) / threshold
                // Hysteresis: the haptic fires once on reaching full, and is re-armed only after
                // the drag drops below 85%.
                if (ratio >= 1f && !hapticTriggered) {
                    hapticTriggered = true
                    isFullySwiped = true
                    context.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                } else if (ratio < 0.85f) {
                    hapticTriggered = false
                    if (ratio < 0.5f) isFullySwiped = false
                }
            }
        }
    } else Modifier

    Box(modifier) {
        // Declared before the content box, so it draws underneath and shows through as the card
        // slides away.
        if (hintAlpha > 0f) {
            // A rightward swipe uncovers the start edge, so the icon sits there.
            val alignment = if (isSwipeRight) Alignment.CenterStart else Alignment.CenterEnd
            Box(
                Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(colors.primary.copy(alpha = hintAlpha * 0.12f)),
                contentAlignment = alignment,
            ) {
                Icon(
                    Icons.Default.MoreHoriz,
                    contentDescription = "更多操作",
                    tint = colors.primary.copy(alpha = hintAlpha),
                    modifier = Modifier
                        .padding(
                            start = if (isSwipeRight) iconPadding else 0.dp,
                            end = if (isSwipeRight) 0.dp else iconPadding
                        )
                        .size(iconSize),
                )
            }
        }

        Box(
            Modifier
                .offset { IntOffset((offsetX.value * density.density).roundToInt(), 0) }
                .graphicsLayer {
                    // Grows to 4 px of elevation at full progress.
                    shadowElevation = swipeProgress * 4f
                    shape = RoundedCornerShape(cornerRadius)
                    clip = true
                }
                .then(pointerMod),
        ) { content() }
    }
}
