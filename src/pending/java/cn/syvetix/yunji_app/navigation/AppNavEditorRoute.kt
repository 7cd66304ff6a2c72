package cn.syvetix.yunji_app.navigation

// The editor route of AppNav, waiting here with the editor screen it shows.

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import cn.syvetix.yunji_app.ui.editor.EditorScreen
import cn.syvetix.yunji_app.ui.editor.SellerLiveView
import java.net.URLDecoder

/**
 * Save and restore share one positional order: index 0 goodsId, 1 sellerDocName, 2 displayTitle.
 * Changing either side alone makes the casts on restore throw.
 */
val pageListSaver = listSaver<SellerLiveView, Any>(
    save = { listOf(it.goodsId, it.sellerDocName, it.displayTitle) },
    restore = { SellerLiveView(goodsId = it[0] as String, sellerDocName = it[1] as String, displayTitle = it[2] as String) }
)

fun NavGraphBuilder.editorRoute(navController: NavHostController) {
    // Both query arguments are optional. isPrivate travels as a string, and only the
    // exact value "true" counts as private, so any other value means public.
    composable(
        "editor?title={title}&isPrivate={isPrivate}",
        arguments = listOf(
            navArgument("title") { type = NavType.StringType; defaultValue = "" },
            navArgument("isPrivate") { type = NavType.StringType; defaultValue = "true" },
        ),
    ) { backStackEntry ->
        val rawTitle = backStackEntry.arguments?.getString("title") ?: ""
        // Pairs with urlEncode, which turns spaces into '+'. For example, "a b" is
        // sent as "a+b" and decodes back to "a b".
        val title = URLDecoder.decode(rawTitle, "UTF-8")
        val isPrivate = backStackEntry.arguments?.getString("isPrivate") == "true"
        // Saved per back-stack entry through pageListSaver, so the view survives
        // configuration change and process recreation.
        val rendered = rememberSaveable(
            stateSaver = pageListSaver
        ) { mutableStateOf(SellerLiveView()) }.value
        EditorScreen(
            title,
            isPrivate,
            { navController.popBackStack() },
            { navController.navigate("editor?title=${urlEncode(title)}") { launchSingleTop = true } },
            { navController.navigate("editor?title=${urlEncode(title)}&isPrivate=$isPrivate") { launchSingleTop = true } },
            { navController.popBackStack() },
            rendered,
            backStackEntry.savedStateHandle,
        )
    }
}
