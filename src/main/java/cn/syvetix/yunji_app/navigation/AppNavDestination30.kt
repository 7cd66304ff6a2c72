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
            // The profile writes the flag on its own entry before navigating, so it is read from
            // the previous entry. An unkeyed remember reads it only on first composition. A
            // missing entry, handle or value all give false.
            navController.previousBackStackEntry?.savedStateHandle?.get<Boolean>("is_vip") ?: false
        }

        SettingsScreen(
            onBack = remember(navController) {
                // tabIndex 11–16 continue the shared SettingsNavAction numbering after the
                // forgot-password screen's 10, one value per settings entry.
                SettingsNavAction(
                    navController,
                    11
                )
            },
            onOpenHelp = remember(navController) {
                SettingsNavAction(
                    navController,
                    12
                )
            },
            onOpenAbout = remember(navController) {
                SettingsNavAction(
                    navController,
                    13
                )
            },
            onOpenDonate = remember(navController) {
                SettingsNavAction(
                    navController,
                    14
                )
            },
            onOpenFeedback = remember(navController) {
                SettingsNavAction(
                    navController,
                    15
                )
            },
            onOpenVip = remember(navController) {
                SettingsNavAction(
                    navController,
                    16
                )
            },
            initialVip = isVip,
        )
    }
}
