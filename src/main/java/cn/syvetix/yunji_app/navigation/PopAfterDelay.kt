/*
 * Suspends, then pops once; cancelling the caller during the delay skips the pop.
 */
package cn.syvetix.yunji_app.navigation

import androidx.navigation.NavHostController

/** 延迟 [delayMs](默认 800 毫秒)后弹回上一页。 */
internal suspend fun popAfterDelay(navController: NavHostController, delayMs: Long = 800) {
    kotlinx.coroutines.delay(delayMs)
    navController.popBackStack()
}
