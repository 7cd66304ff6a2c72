/*
 * Hosts the hero image preview destination: it provides its AnimatedContentScope as
 * LocalAnimatedVisibilityScope, then renders AppNavComposable42Content inside that provider.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.syvetix.yunji_app.ui.common.LocalAnimatedVisibilityScope

class AppNavComposable42(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(
        entry: NavBackStackEntry
    ) {
        // Content must sit inside this provider so that anything reading
        // LocalAnimatedVisibilityScope gets this destination's transition scope.
        CompositionLocalProvider(LocalAnimatedVisibilityScope provides this) {
            AppNavComposable42Content(navController).Content()
        }
    }
}
