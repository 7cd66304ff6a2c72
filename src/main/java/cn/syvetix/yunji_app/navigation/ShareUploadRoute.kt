/*
 * Shows the share upload screen for a navigation destination. Its back action pops this
 * destination off the back stack.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.syvetix.yunji_app.ui.share.ShareUploadScreen

/**
 * Holds only the controller, so all screen state lives in ShareUploadScreen.
 */
class ShareUploadRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Neither scope nor entry is read by this route.
        ShareUploadScreen(onBack = { navController.popBackStack() })
    }
}
