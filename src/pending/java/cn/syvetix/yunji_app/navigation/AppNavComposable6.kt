/*
 * Registers the home destination and wires HomeScreen's callbacks to routes, each pushed with
 * launchSingleTop. When the destination enters composition, three effects start. One jumps to the
 * share upload page when shared items are waiting and a token exists. One stores an update check
 * result, which shows an UpdateSheet until dismissed. One loads the default editor mode, falling
 * back to source. The editor callback reads that mode when it is invoked, so taps made after
 * loading finishes pass the stored mode.
 */
package cn.syvetix.yunji_app.navigation

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.ui.common.LocalAnimatedVisibilityScope
import cn.syvetix.yunji_app.ui.home.HomeScreen
import cn.syvetix.yunji_app.ui.share.ShareIntake
import cn.syvetix.yunji_app.update.UpdateCheckResult
import cn.syvetix.yunji_app.update.UpdateChecker
import cn.syvetix.yunji_app.update.UpdateSheet

internal fun NavGraphBuilder.homeComposable(navController: NavHostController) {
    composable(Route.Home) {
        // ====== 分享收藏：有待上传的分享且已登录时跳转上传页 ======
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once per entry into composition and not each time the
            // flow or token changes. Both values are read as snapshots: if either the item list or
            // the token is empty, nothing happens, and a later login does not retrigger the check
            // here.
            if (ShareIntake.shareItemsFlow.value.isNotEmpty() && AuthHolder.getToken().isNotEmpty()) {
                // This route is a plain string rather than a Route object. launchSingleTop keeps a
                // repeated trigger from stacking a second upload page on top.
                navController.navigate("share_upload") { launchSingleTop = true }
            }
        }
        // ====== 启动检查更新 ======
        val appContext = androidx.compose.ui.platform.LocalContext.current
        // Null means no sheet is shown. A non-null result shows the UpdateSheet further down, and
        // dismissing the sheet sets this back to null so it disappears.
        val updateCheckResult = remember { mutableStateOf<UpdateCheckResult?>(null) }
        LaunchedEffect(Unit) {
            // Whatever check returns overwrites the state and recomposes the destination. A null
            // result leaves the sheet hidden.
            updateCheckResult.value = UpdateChecker.check(appContext)
        }
        // ====== 默认编辑框模式，读取失败时为 source ======
        val settingsContext = androidx.compose.ui.platform.LocalContext.current
        // Starts at source, so the editor callback always has a mode, even when it fires before
        // settings have loaded.
        val defaultEditorMode = remember { mutableStateOf("source") }
        LaunchedEffect(Unit) {
            // runCatching turns any exception, from building the store or from reading the
            // setting, into the source fallback, so a failed read leaves the mode unchanged.
            defaultEditorMode.value = runCatching {
                SettingsStore(settingsContext.applicationContext).getDefaultEditor()
            }.getOrDefault("source")
        }
        // The composable lambda's receiver is this destination's animated content scope. It is
        // provided as LocalAnimatedVisibilityScope so HomeScreen's descendants can read it for
        // their animations.
        CompositionLocalProvider(LocalAnimatedVisibilityScope provides this) {
            // Every callback navigates with launchSingleTop, so a quick double tap does not push
            // the same screen twice. The callbacks that take an argument (kind and text, session,
            // conversation or document id) pass it straight into the route. For example, goEditor
            // builds Route.Editor(kind, initialText, mode), where mode is whatever
            // defaultEditorMode holds at that moment.
            HomeScreen(
                goLogin = {
                    navController.navigate(Route.Login) { launchSingleTop = true }
                    Unit
                },
                goEditor = { kind, initialText ->
                    navController.navigate(Route.Editor(kind, initialText, defaultEditorMode.value)) { launchSingleTop = true }
                    Unit
                },
                goEditorAgent = {
                    navController.navigate(Route.EditorAgent) { launchSingleTop = true }
                    Unit
                },
                goDocs = {
                    navController.navigate(Route.Docs) { launchSingleTop = true }
                    Unit
                },
                goUpload = {
                    navController.navigate(Route.Upload) { launchSingleTop = true }
                    Unit
                },
                goChatCreateWithSession = { sessionId ->
                    navController.navigate(Route.ChatCreateWithSession(sessionId)) { launchSingleTop = true }
                    Unit
                },
                goSettings = {
                    navController.navigate(Route.Settings) { launchSingleTop = true }
                    Unit
                },
                goTemplate = {
                    navController.navigate(Route.Template) { launchSingleTop = true }
                    Unit
                },
                goIntentEditor = {
                    navController.navigate(Route.IntentEditor) { launchSingleTop = true }
                    Unit
                },
                goChatConversation = { sessionId ->
                    navController.navigate(Route.ChatConversation(sessionId)) { launchSingleTop = true }
                    Unit
                },
                goTicket = {
                    navController.navigate(Route.Ticket) { launchSingleTop = true }
                    Unit
                },
                goAbout = {
                    navController.navigate(Route.About) { launchSingleTop = true }
                    Unit
                },
                goSupport = {
                    navController.navigate(Route.Support) { launchSingleTop = true }
                    Unit
                },
                goDebug = {
                    navController.navigate(Route.Debug) { launchSingleTop = true }
                    Unit
                },
                goUsage = {
                    navController.navigate(Route.Usage) { launchSingleTop = true }
                    Unit
                },
                goKouzi = {
                    navController.navigate(Route.Kouzi) { launchSingleTop = true }
                    Unit
                },
                goViewConversation = { conversationId ->
                    navController.navigate(Route.ViewConversation(conversationId)) { launchSingleTop = true }
                    Unit
                },
                goEditConversation = { conversationId ->
                    navController.navigate(Route.EditConversation(conversationId)) { launchSingleTop = true }
                    Unit
                },
                goDocument = { docId ->
                    navController.navigate(Route.Document(docId)) { launchSingleTop = true }
                    Unit
                },
                goMemory = {
                    navController.navigate(Route.Memory) { launchSingleTop = true }
                    Unit
                },
                goPortrait = {
                    navController.navigate(Route.Portrait) { launchSingleTop = true }
                    Unit
                },
                goChat = {
                    navController.navigate(Route.Chat) { launchSingleTop = true }
                    Unit
                },
            )
        }
        // ====== 发现新版本时显示更新弹窗 ======
        updateCheckResult.value?.let { result ->
            UpdateSheet(
                result = result,
                onDismiss = { updateCheckResult.value = null },
            )
        }
    }
}
