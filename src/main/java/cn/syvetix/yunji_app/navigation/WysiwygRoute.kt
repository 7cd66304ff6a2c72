/*
 * Opens the rich text editor for the document named by the URL-encoded title argument. The text is
 * loaded once through LoadContentEffect into contentState, a spinner shows until it arrives, and a
 * failed load leaves the screen. Each text change starts SaveAndReturnAction, which saves under
 * the title, hands the text to the previous entry and pops.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.ui.wysiwyg.WysiwygEditorScreen

import java.net.URLDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WysiwygRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        val context = LocalContext.current
        val application = context.applicationContext as YunjiApplication
        val encodedTitle = backStack.arguments?.getString("title") ?: ""
        // URLDecoder turns both "+" and "%20" into a space, so "my+doc" becomes "my doc"; this
        // decoded form is the document id.
        val title = URLDecoder.decode(encodedTitle, Charsets.UTF_8.name())
        // Compared with "true" below, so null or any other text means not private.
        val isPrivateStr = backStack.arguments?.getString("isPrivate")
        // Remembered so the loaded text survives recomposition; null means not yet loaded.
        val contentState = remember { mutableStateOf<String?>(null) }
        // Keyed on Unit, so the load runs once while this route stays composed.
        LaunchedEffect(Unit) {
            LoadContentEffect(application, title, contentState, navController).run()
        }
        val initialContent = contentState.value
        if (initialContent != null) {
            val coroutineScope = rememberCoroutineScope()
            WysiwygEditorScreen(
                title = title,
                initialContent = initialContent,
                isPrivate = isPrivateStr == "true",
                onBack = { navController.popBackStack() },
                onTextChange = { newText ->
                    // Main: the save ends by leaving the screen, which navigation does on the main thread only.
                    coroutineScope.launch(Dispatchers.Main) {
                        SaveAndReturnAction(application, title, newText, navController).run()
                    }
                }
            )
        } else {
            // Shown while contentState is null. A failed load leaves the screen instead.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
