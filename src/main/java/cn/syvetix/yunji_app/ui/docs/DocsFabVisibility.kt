/*
 * Shows or hides the floating action button with a 200 ms scale-plus-fade animation. Visibility
 * depends on the composition-local bottom-bar flag and on the selecting flag in the UI state.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.ui.home.LocalBottomBarVisible

@Composable
internal fun DocsFabVisibility(uiState: State<DocsUiState>, menuExpanded: MutableState<Boolean>) {
    val bottomBarVisible = LocalBottomBarVisible.current
    AnimatedVisibility(
        visible = bottomBarVisible && !uiState.value.selecting,
        enter = scaleIn(animationSpec = tween(200)) + fadeIn(animationSpec = tween(200)),
        exit = scaleOut(animationSpec = tween(200)) + fadeOut(animationSpec = tween(200)),
    ) {
        DocsFabContent(menuExpanded)
    }
}
