package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.nav.SettingsNavAction

import cn.syvetix.yunji_app.ui.settings.SettingsScreen

internal class AppNavDestination30(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // VIP flag handed over through the back stack entry's saved state, read once
        val isVip = remember {
            // An unkeyed remember reads the flag only on first composition, so later writes to
            // "is_vip" are not seen while this destination stays composed. A null result, a
            // missing handle or no stored value all give false.
            navController.j()?.savedStateHandle?.get<Boolean>("is_vip") ?: false
        }

        SettingsScreen(
            onBack = remember(navController) {
                // tabIndex 11–16 continue the shared SettingsNavAction numbering after the
                // forgot-password screen's 10, one value per settings entry.
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 11
                )
            },
            onAppearance = remember(navController) {
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 12
                )
            },
            onThemeColor = remember(navController) {
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 13
                )
            },
            onAbout = remember(navController) {
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 14
                )
            },
            onDonate = remember(navController) {
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 15
                )
            },
            onModeName = remember(navController) {
                SettingsNavAction(
                    navController = navController,
                    tabIndex = 16
                )
            },
            isVip = isVip,
            modifier = null
        )
    }
}
