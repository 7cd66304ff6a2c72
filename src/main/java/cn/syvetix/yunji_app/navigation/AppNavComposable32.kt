/*
 * Renders the donate page as a navigation destination: Content runs inside the host's animated
 * transition scope and hands DonateScreen one SettingsNavAction bound to the shared controller.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.SettingsNavAction
import cn.syvetix.yunji_app.ui.about.DonateScreen

class AppNavComposable32(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(
        entry: NavBackStackEntry
    ) {
        // The second argument selects which navigation action the shared class runs
        val settingsNav = remember(navController) { SettingsNavAction(navController, 19) }
        // The remembered action keeps its identity across recompositions, so DonateScreen gets the
        // same object until navController itself changes.
        DonateScreen(settingsNav)
    }
}
