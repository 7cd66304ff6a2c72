/*
 * Hosts the whole navigation graph inside a shared-transition context. The class is itself a
 * composable function of a SharedTransitionScope, so it can be passed wherever such content is
 * expected. When invoked, it publishes that scope through LocalSharedTransitionScope before it
 * builds the NavHost.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.repository.ProfileRepository
import cn.syvetix.yunji_app.ui.common.LocalSharedTransitionScope

/**
 * 提供共享过渡作用域并承载导航图
 */
internal class AppNavTransitionContent(
    private val navController: NavHostController,
    private val route: String,
    private val transitions: PageTransitions,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository
) : @Composable (SharedTransitionScope) -> Unit {
    @Composable
    override fun invoke(sharedTransitionScope: SharedTransitionScope) {
        CompositionLocalProvider(LocalSharedTransitionScope provides sharedTransitionScope) {
            // route is the start destination and must match a route registered by AppNavGraph; the
            // four PageTransitions lambdas apply to every destination that sets none of its own.
            NavHost(
                navController = navController,
                startDestination = route,
                enterTransition = transitions.enter,
                exitTransition = transitions.exit,
                popEnterTransition = transitions.popEnter,
                popExitTransition = transitions.popExit
            ) { AppNavGraph(navController, authRepository, profileRepository) }
        }
    }
}
