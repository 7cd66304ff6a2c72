/*
 * Shows the help page as a navigation destination, passing HelpScreen one SettingsNavAction, with
 * argument 20, that drives the shared controller.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.SettingsNavAction
import cn.syvetix.yunji_app.ui.about.HelpScreen

class AppNavComposable33(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(
        entry: NavBackStackEntry
    ) {
        // Keyed on navController, so recompositions reuse one action and only a new controller
        // builds another.
        val settingsNav = remember(navController) { SettingsNavAction(navController, 20) }
        HelpScreen(settingsNav)
    }
}
