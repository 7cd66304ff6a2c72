/*
 * Shows the invite page as a navigation destination; it uses a ProfileNavAction with argument 0
 * rather than a SettingsNavAction, remembered per controller.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.ProfileNavAction
import cn.syvetix.yunji_app.ui.invite.InviteScreen

class AppNavComposable46(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(
        entry: NavBackStackEntry
    ) {
        val profileNav = remember(navController) { ProfileNavAction(navController, 0) }
        // InviteScreen gets a lambda that runs the remembered action on each call instead of the
        // action object itself.
        InviteScreen({ profileNav() })
    }
}
