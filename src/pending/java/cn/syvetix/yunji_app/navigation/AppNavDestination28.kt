package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.nav.NavHostAction
import app.nav.NavRouteHandler
import app.nav.SettingsNavAction

import cn.syvetix.yunji_app.ui.profile.profileScreen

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
        profileScreen(
            onBack = remember(navController) { NavHostAction(navController, 29) },
            onEdit = remember(navController) {
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 0
                )
            },
            onOrders = remember(navController) {
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 1
                )
            },
            onMyGoods = remember(navController) {
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 2
                )
            },
            onOpenGoods = remember(navController) {
                // routeIndex 6–8 continue the NavRouteHandler numbering after the 5 used by the
                // trades screen.
                NavRouteHandler(
                    navController = navController,
                    routeIndex = 6
                )
            },
            onOpenTrades = remember(navController) {
                NavRouteHandler(
                    navController = navController,
                    routeIndex = 7
                )
            },
            onProfileShare = remember(navController) {
                NavRouteHandler(
                    navController = navController,
                    routeIndex = 8
                )
            },
            onOpenBilling = remember(navController) {
                // Billing, invite and settings pick up at tabIndex 3, right after the three
                // profile tabs.
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 3
                )
            },
            onOpenInvite = remember(navController) {
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 4
                )
            },
            onOpenSettings = remember(navController) {
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 5
                )
            }
        )
    }
}
