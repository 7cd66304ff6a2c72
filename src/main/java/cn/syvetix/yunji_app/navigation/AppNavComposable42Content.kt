/*
 * Renders HeroImagePreviewPreview with one SettingsNavAction (argument 25) on the shared
 * controller, remembered per controller so recompositions reuse it.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.nav.SettingsNavAction
import cn.syvetix.yunji_app.ui.common.HeroImagePreviewPreview

class AppNavComposable42Content(private val navController: NavHostController) {
    @Composable
    fun Content() {
        val settingsNav = remember(navController) { SettingsNavAction(navController, 25) }
        HeroImagePreviewPreview(settingsNav)
    }
}
