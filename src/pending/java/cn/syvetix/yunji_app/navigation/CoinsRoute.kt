/*
 * Shows the coins screen with no recharge handler. Exchange calls the controller's l with
 * Screen.EXCHANGE, and back calls its p.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.syvetix.yunji_app.ui.coins.CoinsScreen

class CoinsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        CoinsScreen(onBack = { navController.p() }, onRecharge = null, onExchange = { navController.l(Screen.EXCHANGE) })
    }
}
