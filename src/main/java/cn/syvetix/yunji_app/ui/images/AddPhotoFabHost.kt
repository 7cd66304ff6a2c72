/*
 * Floating add-image button, written as a composable function object. It reads
 * LocalBottomBarVisible and scales and fades in or out with it, and a tap runs an ImagePickAction
 * built on the launcher it was given.
 */
package cn.syvetix.yunji_app.ui.images

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.lambdas.ImagePickAction
import cn.syvetix.yunji_app.ui.home.LocalBottomBarVisible

internal class AddPhotoFabHost(
    private val launcher: ManagedActivityResultLauncher<String, *>
) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        val isVisible = LocalBottomBarVisible.current
        // Enter and exit both pair a scale with a fade over 200 ms, so the button appears and
        // disappears the same way in reverse.
        AnimatedVisibility(
            visible = isVisible,
            enter = scaleIn(animationSpec = tween(200)) + fadeIn(animationSpec = tween(200)),
            exit = scaleOut(animationSpec = tween(200)) + fadeOut(animationSpec = tween(200))
        ) {
            FloatingActionButton(
                onClick = remember(launcher) { ImagePickAction(launcher, 3) as () -> Unit },
                shape = RoundedCornerShape(18.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            ) {
                Icon(imageVector = Icons.Filled.Add, contentDescription = "添加图片")
            }
        }
    }
}
