/*
 * Maps the mall destination to its screen and turns each screen callback into a navigation call.
 * The binding flag is passed as false. Opening goods detail first stores the chosen goods in
 * GoodsDetailArgs, because the detail route reads it from there instead of from a route argument.
 * The order matters: the value must be set before navigate so the detail screen finds it.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.syvetix.yunji_app.ui.mall.MallScreen

/** 商城 绘制。 */
internal class MallRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = MallScreen(
        onBack = navController::popBackStack,
        taobaoBound = false,
        onTaobaoBind = { editorLiveAction(navController) },
        onOpenOrder = { openOrderPage(navController, 0) },
        onOpenCoinsExchange = { navController.navigate(Route.COINS_EXCHANGE) },
        onOpenMyGoods = { navController.navigate(Route.MY_GOODS) },
        onOpenGoodsDetail = { goods ->
            GoodsDetailArgs.goods = goods
            navController.navigate(Route.GOODS_DETAIL)
        },
        onOpenHotRank = { editorLiveAction(navController) },
    )
}
