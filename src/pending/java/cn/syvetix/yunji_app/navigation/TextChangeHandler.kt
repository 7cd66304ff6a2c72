/*
 * Turns each text change into a background save: each call launches a coroutine on the given scope
 * that saves the text for the route.
 */
package cn.syvetix.yunji_app.navigation

import androidx.navigation.NavHostController

import cn.syvetix.yunji_app.YunjiApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TextChangeHandler(
    private val scope: CoroutineScope,
    private val application: YunjiApplication,
    private val route: String,
    private val navController: NavHostController,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(text: String) {
        // kind 0 selects saveContent, and every other value selects saveMarkdown; each call
        // launches on its own without waiting for earlier saves.
        when (kind) {
            0 -> scope.launch { saveContent(application, route, text, navController) }
            else -> scope.launch { saveMarkdown(application, route, text, navController) }
        }
    }
}
