/*
 * Shows the profile screen and gives each of its ten callbacks a navigation handler, remembered
 * per controller. Back goes through NavHostAction with value 29. Account, VIP, recycle, backup,
 * invite and usage use SettingsNavAction with values 0 to 5. Settings, keys and limits use
 * NavRouteHandler kinds 6 to 8.
 */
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
        // Unlike the other callbacks, the back action is kept in a local and called from a lambda.
        // The screen gets a fresh lambda on each recomposition, while the NavHostAction inside
        // stays the same instance.
        val onBack = remember(navController) { NavHostAction(navController, 29) }
        ProfileScreen(
            onBack = { onBack() },
            onOpenAccount = remember(navController) {
                SettingsNavAction(
                    navController,
                    0
                )
            },
            onOpenVip = remember(navController) {
                SettingsNavAction(
                    navController,
                    1
                )
            },
            onOpenRecycle = remember(navController) {
                SettingsNavAction(
                    navController,
                    2
                )
            },
            onOpenSettings = remember(navController) {
                // NavRouteHandler objects are passed directly, so each must satisfy the callback
                // type ProfileScreen declares.
                NavRouteHandler(
                    navController = navController,
                    kind = 6
                )
            },
            onOpenKeys = remember(navController) {
                NavRouteHandler(
                    navController = navController,
                    kind = 7
                )
            },
            onOpenLimits = remember(navController) {
                NavRouteHandler(
                    navController = navController,
                    kind = 8
                )
            },
            onOpenBackup = remember(navController) {
                // Backup resumes the SettingsNavAction values at 3 after the NavRouteHandler
                // entries, keeping 0–5 unique on this screen.
                SettingsNavAction(
                    navController,
                    3
                )
            },
            onOpenInvite = remember(navController) {
                SettingsNavAction(
                    navController,
                    4
                )
            },
            onOpenUsage = remember(navController) {
                SettingsNavAction(
                    navController,
                    5
                )
            }
        )
    }
}
