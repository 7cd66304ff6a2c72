/*
 * Maps the publish destination to its screen; starting live leaves the publish step behind and
 * opens the live editor.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.syvetix.yunji_app.ui.mall.PublishScreen

/** 发布商品 绘制。 */
internal class PublishRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        PublishScreen(
            onBack = navController::popBackStack,
            onStartLive = {
                navController.navigate(Route.EDITOR_LIVE) {
                    // Pops every entry above MY_GOODS but keeps MY_GOODS itself, so back from the
                    // live editor returns to my goods instead of to publish.
                    popUpTo(Route.MY_GOODS) { inclusive = false }
                }
            },
        )
}
