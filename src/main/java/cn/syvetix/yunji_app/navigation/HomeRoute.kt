package cn.syvetix.yunji_app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.nav.NavCallbacks
import app.nav.NavRouteHandler
import app.nav.ProfileNavAction
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.ui.home.HomeScreen
import cn.syvetix.yunji_app.update.UpdateCheckResult
import cn.syvetix.yunji_app.update.UpdateChecker
import cn.syvetix.yunji_app.update.UpdateSheet

/**
 * The home route: HomeScreen with its callbacks joined to the routes of the id tables in app/nav
 * (ProfileNavAction ids, NavRouteHandler kinds, NavCallbacks kind 0 for opening a document), and
 * the update check.
 */
@Composable
fun HomeRoute(navController: NavHostController) {
    val context = LocalContext.current
    // The default editor decides whether a new, untitled document opens in the WYSIWYG editor.
    val defaultEditor = remember { mutableStateOf<String?>("source") }
    LaunchedEffect(Unit) {
        defaultEditor.value = runCatching { SettingsStore(context.applicationContext).getDefaultEditor() }.getOrDefault("source")
    }
    val openDoc = remember(navController) { NavCallbacks(navController, defaultEditor, 0) }
    val go = { id: Int -> val action = ProfileNavAction(navController, id); { action(); Unit } }
    val route = { kind: Int -> NavRouteHandler(navController, kind) }
    HomeScreen(
        onLogout = go(2),
        onOpenDoc = { doc, isNew -> openDoc(doc.title, isNew) },
        onOpenGroups = go(6),
        onOpenRecycle = go(7),
        onOpenCoins = go(8),
        onOpenGoods = route(1),
        onOpenMyGoods = go(9),
        onOpenPublish = go(10),
        onOpenTrades = go(12),
        onOpenEditGoods = route(2),
        onOpenImages = go(11),
        onImagesAction = go(13),
        onOpenProfile = go(14),
        onOpenExtension = go(15),
        onOpenAccount = go(16),
        onOpenVip = go(17),
        onOpenSettings = route(11),
        onOpenKeys = route(12),
        onOpenLimits = route(13),
        onOpenBackup = go(3),
        onOpenInvite = go(4),
        onOpenUsage = go(5),
    )
    // On entering home the update JSON is read; a newer version shows the sheet until dismissed.
    val updateCheckResult = remember { mutableStateOf<UpdateCheckResult?>(null) }
    LaunchedEffect(Unit) { updateCheckResult.value = UpdateChecker.check(context) }
    updateCheckResult.value?.let { result -> UpdateSheet(result = result, onDismiss = { updateCheckResult.value = null }) }
}
