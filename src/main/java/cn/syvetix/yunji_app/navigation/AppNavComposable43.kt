package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.SettingsNavAction
import cn.syvetix.yunji_app.ui.keys.KeysScreen

class AppNavComposable43(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(
        entry: NavBackStackEntry
    ) {
        // Read once, from the entry that opened the page (the profile stored it there); an absent
        // flag counts as false.
        val isVip = remember {
            navController.previousBackStackEntry?.savedStateHandle?.get<Boolean>("is_vip") ?: false
        }
        val settingsNav = remember(navController) { SettingsNavAction(navController, 26) }
        val onOpenPreview = remember(navController) { SettingsNavAction(navController, 27) }
        KeysScreen(settingsNav, isVip = isVip, onOpenVip = onOpenPreview)
    }
}
