/*
 * Shows the account center, handing it the auth and profile repositories from the constructor and
 * three SettingsNavAction handlers for back, logout and account switch.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.nav.SettingsNavAction

import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.repository.ProfileRepository
import cn.syvetix.yunji_app.ui.account.AccountCenterScreen

/**
 * The repositories are held by this destination rather than looked up during composition, so
 * whoever builds it decides which instances the screen uses.
 */
internal class AppNavDestination29(
    private val navController: NavHostController,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        AccountCenterScreen(
            authRepository = authRepository,
            profileRepository = profileRepository,
            onBack = remember(navController) {
                // tabIndex 6, 7 and 8 continue the SettingsNavAction numbering after the profile
                // screen's 0–5. Back, logout completion and account switch each get their own value.
                SettingsNavAction(navController, 6)
            },
            onLogout = remember(navController) {
                // Each handler is remembered per controller, so recompositions reuse the same
                // three objects unless navController changes.
                SettingsNavAction(navController, 7)
            },
            onAccountSwitched = remember(navController) {
                SettingsNavAction(navController, 8)
            },
        )
    }
}
