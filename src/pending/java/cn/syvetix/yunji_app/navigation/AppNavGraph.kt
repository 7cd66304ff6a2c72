/*
 * Registers every app destination on a NavGraphBuilder by string route and wires each screen's
 * callbacks to one shared NavHostController. Screens get their dependencies in three ways: the
 * auth and profile repositories passed into AppNavGraph, services read from the YunjiApplication's
 * dagger object through the application context, or repositories built from ApiClient* services
 * and kept with remember. Many screens receive a ProfileNavAction wrapping the same controller
 * instead of the controller itself. Destinations that declare no transition of their own use the
 * defaults set on the enclosing NavHost.
 */
package cn.syvetix.yunji_app.navigation

import android.net.Uri
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import app.nav.NavigationConfigurator
import app.nav.ProfileNavAction

import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.repository.ProfileRepository
import cn.syvetix.yunji_app.ui.groups.GroupsScreen
import cn.syvetix.yunji_app.ui.recycle.recycleScreen

/**
 * Callers of navigate must build strings that match these route patterns exactly, for example
 * "editor/Notes/true" or "onboarding/" followed by the provider.
 */
fun NavGraphBuilder.AppNavGraph(
    navController: NavHostController,
    authRepository: AuthRepository,
    profileRepository: ProfileRepository
) {
    // Login success and onboarding push new entries with plain navigate, so login stays beneath
    // them on the back stack.
    composable("login") {
        LoginScreen(
            viewModel = LoginViewModel(authRepository),
            onGoRegister = { navController.navigate("register") },
            onGoForgot = { navController.navigate("forgot") },
            onLoginSuccess = { navController.navigate("home") },
            onNeedOnboarding = { provider -> navController.navigate("onboarding/$provider") }
        )
    }
    // Register and forgot both return to login by popping, so they expect to have been pushed on
    // top of it.
    composable("register") {
        RegisterScreen(
            viewModel = RegisterViewModel(authRepository),
            onGoLogin = { navController.popBackStack() },
            onRegisterSuccess = { navController.navigate("home") }
        )
    }
    composable("forgot") {
        ForgotPasswordScreen(
            viewModel = ForgotPasswordViewModel(authRepository),
            onGoLogin = { navController.popBackStack() },
            onResetSuccess = { navController.popBackStack() }
        )
    }
    // A missing provider argument becomes an empty string instead of failing.
    composable("onboarding/{provider}") { backStackEntry ->
        val provider = backStackEntry.arguments?.getString("provider") ?: ""
        OnboardingScreen(
            viewModel = OnboardingViewModel(authRepository, provider),
            onOnboardingSuccess = { navController.navigate("home") }
        )
    }
    // Only the pop-enter animation is overridden here; enter, exit and pop-exit come from the
    // NavHost defaults.
    composable(
        "home",
        popEnterTransition = { NavigationConfigurator.fadeScaleExit() }
    ) {
        HomeScreen(navController = navController)
    }
    composable("docs") {
        DocsScreen(navController)
    }
    // Groups and recycle receive only a back callback that pops this entry.
    composable("groups") {
        GroupsScreen({ navController.popBackStack() })
    }
    composable("recycle") {
        recycleScreen({ navController.popBackStack() })
    }
    // title falls back to 新建文档 both when it is absent and when it is blank, for example a segment
    // of "  "; isPrivate is true only for the exact string "true", so "True" or a missing value
    // gives false.
    composable("editor/{title}/{isPrivate}") { backStackEntry ->
        val title = backStackEntry.arguments?.getString("title")?.ifBlank { "新建文档" } ?: "新建文档"
        val isPrivate = backStackEntry.arguments?.getString("isPrivate") == "true"
        // The cast throws if the application class is not YunjiApplication; the editor's use cases
        // and document repository all come from its dagger object.
        val app = LocalContext.current.applicationContext as YunjiApplication
        EditorScreen(
            viewModel = EditorViewModel(
                title = title,
                isPrivate = isPrivate,
                saveDocumentUseCase = app.dagger.saveDocumentUseCase,
                loadDocumentVersionDetailUseCase = app.dagger.loadDocumentVersionDetailUseCase,
                documentRepository = app.dagger.documentRepository
            )
        )
    }
    // Unlike the editor route, this title is passed through Uri.decode, so "a%20b" reaches the
    // view model as "a b"; a missing title becomes 历史版本.
    composable("doc_versions/{title}") { backStackEntry ->
        val title = backStackEntry.arguments?.getString("title") ?: "历史版本"
        val app = LocalContext.current.applicationContext as YunjiApplication
        DocumentVersionHistoryScreen(
            viewModel = DocumentVersionHistoryViewModel(
                docName = Uri.decode(title),
                loadDocumentVersionsUseCase = app.dagger.loadDocumentVersionsUseCase,
                restoreDocumentVersionUseCase = app.dagger.restoreDocumentVersionUseCase,
                forceRestoreDocumentVersionUseCase = app.dagger.forceRestoreDocumentVersionUseCase,
                loadDocumentVersionDetailUseCase = app.dagger.loadDocumentVersionDetailUseCase,
                documentRepository = app.dagger.documentRepository
            )
        )
    }
    // The raw argument bundle goes to the screen, which has to read title and isPrivate itself.
    composable(route = "wysiwyg/{title}/{isPrivate}") { backStackEntry ->
        WysiwygEditorScreen(
            navController = navController,
            arguments = backStackEntry.arguments
        )
    }
    composable("extension") {
        ExtensionScreen(VipViewModel(VipRepository(ApiClientForVip.vipApiService)), ProfileNavAction(navController))
    }
    // Going back and a successful upload both pop this entry.
    composable("share_upload") {
        val app = LocalContext.current.applicationContext as YunjiApplication
        ShareUploadScreen(
            viewModel = ShareUploadViewModel(
                documentRepository = app.dagger.documentRepository,
                ioDispatcher = app.dagger.ioDispatcher
            ),
            onNavigateBack = { navController.popBackStack() },
            onUploadSuccess = { navController.popBackStack() }
        )
    }
    // The repository is kept with remember for as long as this entry stays composed, while the
    // view model is constructed in the composable body.
    composable("coins") {
        val repo = remember { CoinsRepository(ApiClientForCoins.coinsApiService) }
        CoinsScreen(CoinsViewModel(repo), ProfileNavAction(navController))
    }
    composable("coins_exchange") {
        val repo = remember { CoinsRepository(ApiClientForCoins.coinsApiService) }
        CoinsExchangeScreen(CoinsViewModel(repo), ProfileNavAction(navController))
    }
    // Each mall destination remembers its own AppMallRepository with its own MarketAssetCache
    // built from the current context, so these routes do not share repository instances.
    composable("mall") {
        val context = LocalContext.current
        val repo = remember { AppMallRepository(ApiClientForMall.appMallApiService, MarketAssetCache(context)) }
        AppMallScreen(AppMallViewModel(repo), ProfileNavAction(navController))
    }
    // All four transitions are overridden with zoom animations, so this screen ignores the NavHost
    // defaults. appId is not a route argument: the caller must store an Int under "appId" in this
    // entry's savedStateHandle, and if it is absent the block returns early and the destination
    // shows nothing.
    composable(
        "mall_detail",
        enterTransition = { NavigationConfigurator.zoomEnter() },
        exitTransition = { NavigationConfigurator.zoomExit() },
        popEnterTransition = { NavigationConfigurator.zoomPopEnter() },
        popExitTransition = { NavigationConfigurator.zoomPopExit() },
    ) { backStackEntry ->
        val appId = backStackEntry.savedStateHandle.get<Int>("appId") ?: return@composable
        val context = LocalContext.current
        val repo = remember { AppMallRepository(ApiClientForMall.appMallApiService, MarketAssetCache(context)) }
        AppDetailScreen(AppMallViewModel(repo), appId, ProfileNavAction(navController))
    }
    composable("mall_my") {
        val context = LocalContext.current
        val repo = remember { AppMallRepository(ApiClientForMall.appMallApiService, MarketAssetCache(context)) }
        MyAppsScreen(AppMallViewModel(repo), ProfileNavAction(navController))
    }
    composable("mall_publish") {
        val context = LocalContext.current
        val repo = remember { AppMallRepository(ApiClientForMall.appMallApiService, MarketAssetCache(context)) }
        PublishAppScreen(AppMallViewModel(repo), ProfileNavAction(navController))
    }
    composable("mall_edit") {
        val context = LocalContext.current
        val repo = remember { AppMallRepository(ApiClientForMall.appMallApiService, MarketAssetCache(context)) }
        EditMarketAppScreen(AppMallViewModel(repo), ProfileNavAction(navController))
    }
    // Trades needs both the trade and the coins repositories, each remembered separately.
    composable("trades") {
        val tradeRepo = remember { TradeRepository(ApiClientForTrade.tradeApiService) }
        val coinsRepo = remember { CoinsRepository(ApiClientForCoins.coinsApiService) }
        TradeScreen(TradeViewModel(tradeRepo, coinsRepo), ProfileNavAction(navController))
    }
    composable("doc_viewer") {
        DocViewerScreen(navController)
    }
    // From here to the end of the graph, each route builds a new ProfileNavAction and passes it as
    // the screen's only navigation handle.
    composable("profile") {
        val navAction = ProfileNavAction(navController)
        ProfileScreen(navAction = navAction)
    }
    // This is the only destination that uses the profileRepository passed into AppNavGraph.
    composable("account") {
        val navAction = ProfileNavAction(navController)
        AccountSettingsScreen(
            viewModel = AccountSettingsViewModel(
                authRepository = authRepository,
                profileRepository = profileRepository
            ),
            navAction = navAction
        )
    }
    composable("settings") {
        val navAction = ProfileNavAction(navController)
        SettingsScreen(navAction = navAction)
    }
    composable("about") {
        val navAction = ProfileNavAction(navController)
        AboutScreen(navAction = navAction)
    }
    composable("donate") {
        val navAction = ProfileNavAction(navController)
        DonateScreen(navAction = navAction)
    }
    composable("help") {
        val navAction = ProfileNavAction(navController)
        HelpScreen(navAction = navAction)
    }
    composable("vip") {
        val navAction = ProfileNavAction(navController)
        VipScreen(
            viewModel = VipViewModel(repository = VipRepository(ApiClientForVip.vipApiService)),
            navAction = navAction
        )
    }
    // Fades over 300 ms when another screen covers it and when a pop reveals it again; its own
    // enter and pop-exit use the NavHost defaults.
    composable(
        "images",
        exitTransition = { fadeOut(animationSpec = tween(300)) },
        popEnterTransition = { fadeIn(animationSpec = tween(300)) }
    ) {
        val navAction = ProfileNavAction(navController)
        ImageBedScreen(navAction = navAction)
    }
    // Enters by expanding from the centre while fading in over 400 ms and leaves on pop with a 400
    // ms fade; its 300 ms fades for exit and pop-enter match the images route.
    composable(
        "image_preview",
        enterTransition = {
            expandIn(
                expandFrom = Alignment.Center,
                animationSpec = tween(400)
            ) + fadeIn(animationSpec = tween(400))
        },
        exitTransition = { fadeOut(animationSpec = tween(300)) },
        popEnterTransition = { fadeIn(animationSpec = tween(300)) },
        popExitTransition = { fadeOut(animationSpec = tween(400)) }
    ) {
        val navAction = ProfileNavAction(navController)
        ImagePreviewScreen(navAction = navAction)
    }
    composable("keys") {
        val navAction = ProfileNavAction(navController)
        ApiKeysScreen(navAction = navAction)
    }
    composable("limits") {
        val navAction = ProfileNavAction(navController)
        LimitsScreen(navAction = navAction)
    }
    composable("backup") {
        val navAction = ProfileNavAction(navController)
        BackupScreen(navAction = navAction)
    }
    composable("invite") {
        val navAction = ProfileNavAction(navController)
        InviteScreen(navAction = navAction)
    }
    composable("usage") {
        val navAction = ProfileNavAction(navController)
        UsageScreen(navAction = navAction)
    }
}
