/*
 * Hosts the images page: Content runs in the destination's AnimatedContentScope, publishes that
 * scope through LocalAnimatedVisibilityScope, and leaves building the screen and its actions to
 * AppNavComposable37Content.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.syvetix.yunji_app.ui.common.LocalAnimatedVisibilityScope

class AppNavComposable37(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(
        entry: NavBackStackEntry
    ) {
        // Exposes this transition scope to shared image elements inside the screen
        CompositionLocalProvider(LocalAnimatedVisibilityScope provides this) {
            // A new wrapper is made on each composition, but it holds only the controller, and the
            // remember calls inside it keep the actions stable.
            AppNavComposable37Content(navController).Content()
        }
    }
}
