package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.nav.NavHostAction
import app.nav.NavRouteHandler
import app.nav.SettingsNavAction

import cn.syvetix.yunji_app.ui.profile.ProfileScreen

internal class AppNavDestination28(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // tabIndex 0–5 go to SettingsNavAction and routeIndex 6–8 to NavRouteHandler. The index is
        // all that tells one callback from another, so changing one redirects that button.
        // SettingsNavAction ids 0 to 5 and NavRouteHandler kinds 6 to 8 give the profile's
        // entries their routes; the index is all that tells one callback from another.
        val onBack = remember(navController) { NavHostAction(navController, 29) }
        val nav = { id: Int -> val action = SettingsNavAction(navController, id); { action(); Unit } }
        ProfileScreen(
            onBack = { onBack() },
            onOpenAccount = remember(navController) { nav(0) },
            onOpenVip = remember(navController) { nav(1) },
            onOpenRecycle = remember(navController) { nav(2) },
            onOpenSettings = remember(navController) { NavRouteHandler(navController, kind = 6) },
            onOpenKeys = remember(navController) { NavRouteHandler(navController, kind = 7) },
            onOpenLimits = remember(navController) { NavRouteHandler(navController, kind = 8) },
            onOpenBackup = remember(navController) { nav(3) },
            onOpenInvite = remember(navController) { nav(4) },
            onOpenUsage = remember(navController) { nav(5) },
        )
    }
}
