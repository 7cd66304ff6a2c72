/*
 * Shows the document viewer, taking its repository from the application object and its back action
 * from NavHostAction with value 28.
 */
package cn.syvetix.yunji_app.navigation

import android.content.Context

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.nav.NavHostAction

import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.ui.docviewer.DocViewerScreen

internal class AppNavDestination27(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        val applicationContext: Context = LocalContext.current.applicationContext
        // The cast requires the app's Application class to be YunjiApplication. Any other class
        // throws ClassCastException here.
        val repository = (applicationContext as YunjiApplication).docsRepository

        // The repository is fetched again on each composition and passed through unchanged.
        DocViewerScreen(
            repository = repository,
            onBack = remember(navController) { NavHostAction(navController, 28) }::invoke
        )
    }
}
