package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.SettingsNavAction
import cn.syvetix.yunji_app.ui.keys.keysScreen

class AppNavComposable43(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(
        entry: NavBackStackEntry
    ) {
        // Read once, from the controller's current top entry rather than the entry parameter; an
        // absent flag counts as false, and later writes are ignored.
        val isVip = remember {
            navController.previousBackStackEntry?.savedStateHandle?.get<Boolean>("is_vip") ?: false
        }
        val settingsNav = remember(navController) { SettingsNavAction(navController, 26) }
        val onOpenPreview = remember(navController) { SettingsNavAction(navController, 27) }
        keysScreen(
            settingsNav,
            isVip = isVip,
            onOpenPreview = onOpenPreview,
        )
    }
}
