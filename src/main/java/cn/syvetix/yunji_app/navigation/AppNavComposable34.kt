/*
 * Shows the VIP page as a navigation destination; VipScreen receives one SettingsNavAction, with
 * argument 21, bound to the shared controller.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.SettingsNavAction
import cn.syvetix.yunji_app.ui.vip.VipScreen

class AppNavComposable34(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(
        entry: NavBackStackEntry
    ) {
        // Built once per controller instance, so each recomposition passes VipScreen the same
        // action.
        val settingsNav = remember(navController) { SettingsNavAction(navController, 21) }
        VipScreen(settingsNav)
    }
}
