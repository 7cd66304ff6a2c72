/*
 * Maps the my-goods destination to its screen. Back pops one entry, and the publish, hot and rank
 * actions each push their route on top, so back from any of them returns here.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.syvetix.yunji_app.ui.mall.MyGoodsScreen

/** 我的商品(主播) 绘制。 */
internal class MyGoodsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        MyGoodsScreen(
            onBack = navController::popBackStack,
            onPublish = { navController.navigate(Route.PUBLISH) },
            onOpenHot = { navController.navigate(Route.HOT_RANK) },
            onOpenRank = { navController.navigate(Route.RANK) },
        )
}
