/*
 * Shows the forgot-password screen with the auth repository from the constructor and two
 * SettingsNavAction handlers: value 9 for back and 10 for completion.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.nav.SettingsNavAction

import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.ui.forgot.ForgotPasswordScreen

internal class AppNavDestination3(
    private val authRepository: AuthRepository,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        ForgotPasswordScreen(
            authRepository = authRepository,
            onBack = remember(navController) {
                // The let wraps the remembered action in a lambda that calls it and returns Unit,
                // which fits a () -> Unit parameter whatever invoke returns. The wrapper is
                // rebuilt on each composition.
                SettingsNavAction(navController, 9)
            }.let { action -> { action(); Unit } },
            onDone = remember(navController) {
                SettingsNavAction(navController, 10)
            }.let { action -> { action(); Unit } },
        )
    }
}
