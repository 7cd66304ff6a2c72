/*
 * Draws the goods-detail destination from the goods object that the caller stores in
 * GoodsDetailArgs before navigating, not from the back-stack entry's arguments. When goods is
 * present, the detail screen is drawn inside a provider of the current transition scope. When
 * goods is null, the route shows a centered notice and pops back after 800 ms.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.syvetix.yunji_app.ui.common.LocalAnimatedVisibilityScope
import cn.syvetix.yunji_app.ui.mall.GoodsDetailScreen
import app.nav.EditorLiveNavigator

/**
 * 商品详情 绘制。入参经 [GoodsDetailArgs] 传递;缺失时提示后延迟返回上一页。
 */
internal class GoodsDetailRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val goods = GoodsDetailArgs.goods
        if (goods != null) {
            // 向共享元素提供当前转场作用域
            CompositionLocalProvider(LocalAnimatedVisibilityScope provides scope) {
                // The screenshots open the image preview; 查看文档 opens the bought document read-only.
                GoodsDetailScreen(
                    goods = goods,
                    onBack = { navController.popBackStack() },
                    { navController.navigate("image_preview") },
                    EditorLiveNavigator(navController),
                )
            }
        } else {
            // Fills the screen so the notice stays centered while the delayed pop is pending.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("商品信息丢失，正在返回...", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The Unit key starts the delayed pop once, when this branch enters composition. It is
            // cancelled if the branch leaves composition before the 800 ms pass, so no pop happens
            // then.
            LaunchedEffect(Unit) {
                kotlinx.coroutines.delay(800)
                navController.popBackStack()
            }
        }
    }
}
