/*
 * Shows the goods editor for goods held in EditGoodsArgs rather than in the back stack entry, so
 * the caller must store them there before navigating. With goods present, EditGoodsScreen gets
 * them plus a back action. With none, an error notice is drawn and the entry pops itself.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.nav.NavHostAction

import cn.syvetix.yunji_app.ui.mall.EditGoodsArgs
import cn.syvetix.yunji_app.ui.mall.EditGoodsScreen

internal class AppNavDestination25(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Read from the shared holder on every composition. The entry's arguments are not
        // consulted.
        val goods = EditGoodsArgs.goods
        if (goods != null) {
            EditGoodsScreen(
                item = goods,
                onBack = remember(navController) { NavHostAction(navController, 26) }::invoke
            )
        } else {
            // The goods to edit are gone: show a notice and leave the screen
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
                propagateMinConstraints = false
            ) {
                Text(
                    text = "商品信息丢失，正在返回...",
                    color = MaterialTheme.colorScheme.error
                )
            }
            // Keyed on Unit, the pop runs once when this branch enters composition, not again on
            // each recomposition.
            LaunchedEffect(Unit) {
                navController.popBackStack()
            }
        }
    }
}
