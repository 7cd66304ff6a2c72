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
import cn.syvetix.yunji_app.ui.editor.SellerLiveViewArgs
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
    // The route every navigator builds: editor/<url-encoded title>/<isPrivate>. Only the exact
    // value "true" counts as private, so any other value means public.
    composable(
        "editor/{title}/{isPrivate}",
        arguments = listOf(
            navArgument("title") { type = NavType.StringType; defaultValue = "" },
            navArgument("isPrivate") { type = NavType.StringType; defaultValue = "false" },
        ),
    ) { backStackEntry ->
        val rawTitle = backStackEntry.arguments?.getString("title") ?: ""
        // Pairs with urlEncode, which turns spaces into '+'. For example, "a b" is
        // sent as "a+b" and decodes back to "a b".
        val title = URLDecoder.decode(rawTitle, "UTF-8")
        val isPrivate = backStackEntry.arguments?.getString("isPrivate") == "true"
        // The seller's live view handed over by whoever opened this entry (read once, then
        // cleared), saved per back-stack entry through pageListSaver. An empty one means an
        // ordinary document.
        val rendered = rememberSaveable(
            stateSaver = pageListSaver
        ) { mutableStateOf(SellerLiveViewArgs.liveView ?: SellerLiveView()).also { SellerLiveViewArgs.liveView = null } }.value
        EditorScreen(
            title,
            isPrivate,
            { navController.popBackStack() },
            { navController.navigate("doc_versions/${urlEncode(title)}") { launchSingleTop = true } },
            { navController.navigate("wysiwyg/${urlEncode(title)}/$isPrivate") { launchSingleTop = true } },
            { navController.popBackStack() },
            rendered.takeIf { it.goodsId.isNotEmpty() },
            backStackEntry.savedStateHandle,
        )
    }
}
