/*
 * Shows the trades list, wiring its back callback to NavHostAction with value 27 and its selection
 * callback to a NavRouteHandler of kind 5.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.nav.NavHostAction
import app.nav.NavRouteHandler

import cn.syvetix.yunji_app.ui.trades.TradesScreen

internal class AppNavDestination26(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        TradesScreen(
            onBack = remember(navController) { NavHostAction(navController, 27) }::invoke,
            onSelect = remember(navController) {
                // The handler object itself is passed, not a method reference, and remember keeps
                // one instance per controller.
                NavRouteHandler(
                    navController = navController,
                    kind = 5
                )
            }
        )
    }
}
