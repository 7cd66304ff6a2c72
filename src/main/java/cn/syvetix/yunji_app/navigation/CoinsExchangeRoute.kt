/*
 * Maps the coins-exchange destination to its screen and wires the screen's back action to popping
 * one back-stack entry; the transition scope and entry are not used.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.syvetix.yunji_app.ui.coins.CoinsExchangeScreen

/** 蕴金珠兑换 绘制。 */
internal class CoinsExchangeRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        CoinsExchangeScreen(onBack = navController::popBackStack)
}
