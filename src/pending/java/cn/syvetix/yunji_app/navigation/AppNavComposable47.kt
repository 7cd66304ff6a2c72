/*
 * Adds the usage destination to the navigation graph and gives its screen a callback that opens
 * login.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import cn.syvetix.yunji_app.ui.usage.UsageScreen

internal fun androidx.navigation.NavGraphBuilder.appNavComposables(navController: NavHostController) {
    // 使用情况
    composable(Route.Usage) {
        // Keyed on navController, so the same lambda is reused across recompositions until the
        // controller changes.
        val goLogin = remember(navController) {
            {
                navController.navigate(Route.Login) {
                    launchSingleTop = true
                }
                Unit
            }
        }
        UsageScreen(goLogin = goLogin)
    }
}
