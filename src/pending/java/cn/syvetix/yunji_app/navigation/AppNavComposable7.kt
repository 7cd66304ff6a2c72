/*
 * Adds the docs destination, whose screen can open a document in the editor or go back.
 */
package cn.syvetix.yunji_app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import cn.syvetix.yunji_app.ui.docs.DocsScreen

internal fun NavGraphBuilder.docsComposable(navController: NavHostController) {
    composable(Route.Docs) {
        // goEdit builds Route.Editor from only kind and docId, without the mode argument that Home
        // passes. goHome pops the back stack, returning to whatever screen sat beneath Docs.
        DocsScreen(
            goEdit = { kind, docId ->
                navController.navigate(Route.Editor(kind, docId)) { launchSingleTop = true }
            },
            goHome = { navController.popBackStack() },
        )
    }
}
