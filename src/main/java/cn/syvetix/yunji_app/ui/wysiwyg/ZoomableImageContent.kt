/*
 * Shows an image full screen on a near-black backdrop, with tap to dismiss, a double-tap zoom
 * toggle, and pinch-to-zoom with panning. Scale and offsets are caller-owned states: both gesture
 * handlers write them and graphicsLayer reads them.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import coil.compose.AsyncImage

@Composable
internal fun ZoomableImageContent(
    imageUrl: String,
    onDismiss: () -> Unit,
    scale: MutableFloatState,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.97f))
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { onDismiss() },
                    onDoubleTap = {
                        if (scale.floatValue > 1f) {
                            // Any zoom above 1 is reset in full, offsets included, so the image
                            // recentres.
                            scale.floatValue = 1f
                            offsetX.floatValue = 0f
                            offsetY.floatValue = 0f
                        } else {
                            // From scale 1, a double tap jumps straight to 2.5x, which lies inside
                            // the pinch range.
                            scale.floatValue = 2.5f
                        }
                    }
                )
            }
            .pointerInput(Unit) {
                // Each pinch step multiplies the scale and clamps it to 1..5: at 4 with zoom 1.5,
                // the product 6 becomes 5. Pan is added only while zoomed; back at 1 the offsets
                // are zeroed so the image cannot stay off centre.
                detectTransformGestures(onGesture = { _, pan, zoom, _ ->
                    val next = (scale.floatValue * zoom).coerceIn(1f, 5f)
                    scale.floatValue = next
                    if (next > 1f) {
                        offsetX.floatValue += pan.x
                        offsetY.floatValue += pan.y
                    } else {
                        offsetX.floatValue = 0f
                        offsetY.floatValue = 0f
                    }
                })
            },
        contentAlignment = Alignment.Center,
    ) {
        // graphicsLayer scales about the layer's centre by default, and its translation is in
        // pixels, the same unit as the pan deltas.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = scale.floatValue,
                    scaleY = scale.floatValue,
                    translationX = offsetX.floatValue,
                    translationY = offsetY.floatValue,
                )
        )
    }
}
