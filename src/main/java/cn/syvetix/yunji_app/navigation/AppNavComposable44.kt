package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.SettingsNavAction
import cn.syvetix.yunji_app.ui.limits.LimitsScreen

class AppNavComposable44(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(
        entry: NavBackStackEntry
    ) {
        // Read once on first composition from the saved state of the entry below (NavRouteHandler
        // sets it there before navigating); absent means false, and later changes are ignored.
        val isVip = remember {
            navController.previousBackStackEntry?.savedStateHandle?.get<Boolean>("is_vip") ?: false
        }
        val settingsNav = remember(navController) { SettingsNavAction(navController, 28) }
        LimitsScreen(settingsNav, isVip)
    }
}
