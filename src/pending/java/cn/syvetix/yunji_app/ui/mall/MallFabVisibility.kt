/*
 * Shows a floating action button that appears and hides together with the bottom bar. It reads
 * that flag from a composition local, so any ancestor providing the value can toggle it.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.home.LocalBottomBarVisible

@Composable
fun MallFabVisibility(onClick: () -> Unit) {
    // Reading the local here subscribes this composable, so a change in the provided value
    // recomposes it and animates the button in or out.
    val visible = LocalBottomBarVisible.current
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + slideInVertically(),
        exit = fadeOut() + slideOutVertically()
    ) {
        FloatingActionButton(
            onClick = onClick,
            shape = RoundedCornerShape(18.dp),
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            content = MallScreenComposables.publishIconLambda
        )
    }
}
