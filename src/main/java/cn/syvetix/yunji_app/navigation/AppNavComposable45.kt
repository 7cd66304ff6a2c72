/*
 * Shows the backup page as a navigation destination, giving BackupScreen one SettingsNavAction
 * with argument 29 bound to the shared controller.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.nav.SettingsNavAction
import cn.syvetix.yunji_app.ui.backup.BackupScreen

class AppNavComposable45(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(
        entry: NavBackStackEntry
    ) {
        // Remembered against navController, so the same action survives recompositions and is
        // rebuilt only for a different controller.
        val settingsNav = remember(navController) { SettingsNavAction(navController, 29) }
        BackupScreen(settingsNav)
    }
}
