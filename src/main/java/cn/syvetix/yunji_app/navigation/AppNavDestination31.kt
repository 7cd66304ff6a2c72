package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.nav.SettingsNavAction

import cn.syvetix.yunji_app.ui.about.AboutScreen

internal class AppNavDestination31(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // tabIndex 17 and 18 end the 0–18 SettingsNavAction sequence across these destinations.
        // The donate entry goes through SettingsNavAction here, not NavRouteHandler as on the
        // profile screen.
        AboutScreen(
            onBack = remember(navController) {
                SettingsNavAction(navController, 17)
            },
            onOpenDonate = remember(navController) {
                SettingsNavAction(navController, 18)
            }
        )
    }
}
