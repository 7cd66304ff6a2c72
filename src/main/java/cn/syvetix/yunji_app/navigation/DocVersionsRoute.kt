package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.ui.versions.DocVersionsScreen

import java.net.URLDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DocVersionsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        val context = LocalContext.current
        val application = context.applicationContext as YunjiApplication
        // A missing title argument becomes an empty string, which decoding leaves unchanged.
        val encodedTitle = backStack.arguments?.getString("title") ?: ""
        // Decoding turns '+' into a space and throws on a malformed escape such as "%zz".
        val title = URLDecoder.decode(encodedTitle, Charsets.UTF_8.name())
        val coroutineScope = rememberCoroutineScope()
        DocVersionsScreen(title = title, onBack = { navController.popBackStack() }, onTextChange = { nt ->
            // Main: the save ends by leaving the screen, which navigation does on the main thread only.
            coroutineScope.launch(Dispatchers.Main) {
                // Each text change launches its own save, with the decoded title used as the
                // document id; the restored text is handed back to the editor below as well.
                SaveAndReturnAction(application, title, nt, navController).run()
            }
        })
    }
}
