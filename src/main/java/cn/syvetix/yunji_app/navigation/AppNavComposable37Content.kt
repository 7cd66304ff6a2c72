/*
 * Builds the images screen from two remembered SettingsNavActions on the same controller, with
 * arguments 22 and 23, wired to the screen's back and retry callbacks.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.nav.SettingsNavAction
import cn.syvetix.yunji_app.ui.images.ImagesScreen

class AppNavComposable37Content(private val navController: NavHostController) {
    @Composable
    fun Content() {
        val settingsNav = remember(navController) { SettingsNavAction(navController, 22) }
        val onOpenPreview = remember(navController) { SettingsNavAction(navController, 23) }
        // Each lambda runs its action only when ImagesScreen fires that callback.
        ImagesScreen(
            onBack = { settingsNav() },
            onRetry = { onOpenPreview() },
        )
    }
}
