/*
 * Draws the TopToast list as a stack of cards at the top of the screen, below the status bar. Each
 * card runs its own timer keyed by its id: it slides in, stays for two seconds, slides out, and
 * then asks TopToast to drop it. Dropping it removes the item from the flow and so from the
 * composition. Error toasts use the error container colors, and all others use the highest surface
 * container.
 */
package cn.syvetix.yunji_app.ui.common

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay

@Composable
fun TopToastHost(modifier: Modifier = Modifier) {
    // Lifecycle-aware collection only gathers updates while the owner is at least STARTED.
    val items by TopToast.flow.collectAsStateWithLifecycle()
    val scheme = MaterialTheme.colorScheme
    // The caller's modifier goes on the inner column rather than on this full-size box, so it
    // affects only the toast stack.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(top = 8.dp)
        ) {
            items.forEach { item ->
                key(item.id) {
                    // Starting hidden lets AnimatedVisibility play the enter animation once the
                    // effect sets this to true.
                    val visible = remember(item.id) { mutableStateOf(false) }
                    // Keyed on the id, the effect runs once per toast. If the item leaves
                    // composition first, the coroutine is cancelled and dismiss is not reached.
                    LaunchedEffect(item.id) {
                        visible.value = true
                        delay(2000L)
                        visible.value = false
                        // Let the exit animation finish before removing the item.
                        delay(220L)
                        TopToast.dismiss(item.id)
                    }
                    // The offset lambdas return minus the card's full height, so the card slides
                    // in from just above its slot and leaves the same way.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = visible.value,
                        enter = slideInVertically(tween(200, easing = EaseOut)) { -it } + fadeIn(tween(200)),
                        exit = slideOutVertically(tween(200, easing = EaseOut)) { -it } + fadeOut(tween(200))
                    ) {
                        Surface(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                            shape = RoundedCornerShape(12.dp),
                            color = if (item.isError) scheme.errorContainer else scheme.surfaceContainerHighest,
                            shadowElevation = 6.dp
                        ) {
                            Text(
                                item.message,
                                color = if (item.isError) scheme.onErrorContainer else scheme.onSurface,
                                fontSize = 14.sp,
                                modifier = Modifier.padding(16.dp, 12.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
