/*
 * Maps the register destination to its screen and passes the auth repository through. Both back
 * and a successful registration pop one entry, so registering returns to whichever screen opened
 * it.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.ui.register.RegisterScreen

/** 注册 绘制。 */
internal class RegisterRoute(
    private val authRepository: AuthRepository,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        RegisterScreen(
            authRepository = authRepository,
            onBack = navController::popBackStack,
            onRegistered = { navController.popBackStack() },
        )
}
