/*
 * Shows the extension center screen for a navigation destination. Its back action pops the back
 * stack.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.syvetix.yunji_app.ui.extension.ExtensionCenterScreen

class ExtensionCenterRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Neither scope nor entry is read by this route.
        ExtensionCenterScreen(onBack = { navController.popBackStack() })
    }
}
