/*
 * Builds the app's navigation graph once the session flow reports ready, starting at "login" or
 * "home" depending on whether AuthHolder holds a token. Before the graph is built, it reads the
 * page-transition name from SettingsStore and turns it into four enter and exit animations that
 * the NavHost applies to every route. Two effects connect outside state to the controller:
 * SessionRenewer gets a failure callback that resets to login on the main thread, and pending
 * shared items push the upload route. The host sits inside a shared-transition layout, with a
 * toast overlay drawn on top.
 */
package cn.syvetix.yunji_app.navigation

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.nav.NavRouteHandler
import androidx.navigation.compose.rememberNavController
import cn.syvetix.yunji_app.data.DataRefreshBus
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.remote.SessionRenewer
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.repository.ProfileRepository
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.ui.groups.GroupsScreen
import cn.syvetix.yunji_app.ui.recycle.RecycleScreen
import cn.syvetix.yunji_app.ui.common.LocalSharedTransitionScope
import cn.syvetix.yunji_app.ui.coins.CoinsScreen
import cn.syvetix.yunji_app.ui.common.TopToastHost
import cn.syvetix.yunji_app.ui.login.LoginScreen
import cn.syvetix.yunji_app.ui.mall.MyGoodsScreen
import cn.syvetix.yunji_app.ui.mall.PublishScreen
import cn.syvetix.yunji_app.ui.share.ShareIntake
import cn.syvetix.yunji_app.ui.usage.UsageScreen
import kotlinx.coroutines.flow.StateFlow
import java.net.URLEncoder

/**
 * repository is handed to the login, register, onboarding, forgot and account routes, and
 * profileRepository only to account. A caller may pass its own navController to drive navigation
 * from outside; otherwise one remembered here is used.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AppNav(
    repository: AuthRepository,
    profileRepository: ProfileRepository,

    sessionReady: StateFlow<Boolean>
, navController: NavHostController = rememberNavController()) {
    // ── Gate rendering on sessionReady, then pick the start route from the token ──
    // While not ready, show a blank background to avoid a flash of the wrong page.
    val ready by sessionReady.collectAsStateWithLifecycle(false)
    // Returning here skips everything below, so neither the renewal callback nor the share effect
    // is installed until the flow emits true. The initial value false covers the gap before the
    // first emission.
    if (!ready) {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background))
        return
    }
    // Keyed on ready, which is always true past the early return, so the start route stays fixed
    // while this branch is composed. A token gained or lost later changes nothing here; only a
    // token present at this moment gives "home".
    val startRoute = remember(ready) {
        if (AuthHolder.token.isNotEmpty()) "home" else "login"
    }

    // Global page-transition style from settings
    val context = LocalContext.current
    // Created once per AppNav composition and kept across recompositions. The collector below
    // shows "sharedAxis" until the store emits its saved value.
    val settingsStore = remember { SettingsStore(context) }
    val pageTransition by settingsStore.pageTransition.collectAsStateWithLifecycle("sharedAxis")

    // Hand SessionRenewer a callback that runs its navigation on the main thread.
    LaunchedEffect(Unit) {
        val mainHandler = Handler(Looper.getMainLooper())
        // Replaces whatever callback SessionRenewer held before. Posting through the main-looper
        // handler lets the renewer invoke it from any thread.
        SessionRenewer.onFailure = {
            mainHandler.post {
                navController.navigate("login") {
                    // popUpTo(0) with inclusive pops up to and including destination id 0 before
                    // login is pushed. launchSingleTop stops a second login entry being stacked if
                    // login is already on top, for example when several failing requests report at
                    // once.
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            }
        }
    }

    // ── Share intake → auto-navigate to upload ─────────────────────────────
    val shareItems by ShareIntake.shareItemsFlow.collectAsStateWithLifecycle()

    // Re-runs each time the shared list changes. With no token, the items are left alone and
    // nothing retries when a token appears later; only a new list value triggers another check.
    // launchSingleTop keeps repeated emissions from stacking upload screens.
    LaunchedEffect(shareItems) {
        if (shareItems.isNotEmpty() && AuthHolder.token.isNotEmpty()) {
            navController.navigate("share_upload") {
                launchSingleTop = true
            }
        }
    }

    // Building blocks for the page transitions selected by pageTransition
    val statusBarHeightPx = with(LocalDensity.current) { 30.dp.roundToPx() }
    // Decelerating curve used only for outgoing fades. Incoming fades use LinearOutSlowInEasing,
    // so the old and new pages fade on different curves over the same duration.
    val fadeOutEasing = CubicBezierEasing(0f, 0f, 0.6f, 1f)
    val incomingFade = { durationMillis: Int -> fadeIn(tween(durationMillis, easing = LinearOutSlowInEasing)) }
    val outgoingFade = { durationMillis: Int -> fadeOut(tween(durationMillis, easing = fadeOutEasing)) }
    val incomingScale = { initialScale: Float -> scaleIn(tween(300, easing = FastOutSlowInEasing), initialScale) }
    val outgoingScale = { targetScale: Float -> scaleOut(tween(300, easing = FastOutSlowInEasing), targetScale) }
    // One 300 ms spec shared by every slide. The offset statusBarHeightPx is 30 dp in pixels: at
    // density 3.0 that is 90 px, so a "slide" push starts the new page 90 px to the right while
    // the old one drifts 90 px left.
    val slideSpec: TweenSpec<IntOffset> = tween(300, easing = FastOutSlowInEasing)
    // Every branch builds four transitions, and in the animated branches the last two mirror the
    // first two, so going back reverses the forward motion. For "sharedAxis" the first incoming
    // page grows from 0.8 to full size while the outgoing one scales to 1.1; the third and fourth
    // lambdas swap those factors. Names paired in one case, such as "slide" and "sharedAxisX",
    // animate identically, and any name not listed gets no animation.
    val transition = when (pageTransition) {
        "sharedAxis", "zoom" -> PageTransitions(
            { incomingFade(300) + incomingScale(0.8f) },
            { outgoingFade(300) + outgoingScale(1.1f) },
            { incomingFade(300) + incomingScale(1.1f) },
            { outgoingFade(300) + outgoingScale(0.8f) },
        )
        "slide", "sharedAxisX" -> PageTransitions(
            { slideInHorizontally(slideSpec) { statusBarHeightPx } + incomingFade(300) },
            { slideOutHorizontally(slideSpec) { -statusBarHeightPx } + outgoingFade(300) },
            { slideInHorizontally(slideSpec) { -statusBarHeightPx } + incomingFade(300) },
            { slideOutHorizontally(slideSpec) { statusBarHeightPx } + outgoingFade(300) },
        )
        "sharedAxisY" -> PageTransitions(
            { slideInVertically(slideSpec) { statusBarHeightPx } + incomingFade(300) },
            { slideOutVertically(slideSpec) { -statusBarHeightPx } + outgoingFade(300) },
            { slideInVertically(slideSpec) { -statusBarHeightPx } + incomingFade(300) },
            { slideOutVertically(slideSpec) { statusBarHeightPx } + outgoingFade(300) },
        )
        "reveal" -> PageTransitions(
            { expandIn(expandFrom = Alignment.Center) + fadeIn() },
            { fadeOut() },
            { fadeIn() },
            { shrinkOut(shrinkTowards = Alignment.Center) + fadeOut() },
        )
        "fadeThrough" -> PageTransitions(
            { incomingFade(300) + incomingScale(0.92f) },
            { outgoingFade(300) },
            { incomingFade(300) + incomingScale(0.92f) },
            { outgoingFade(300) },
        )
        "fade" -> PageTransitions(
            { fadeIn(tween(180)) },
            { fadeOut(tween(180)) },
            { fadeIn(tween(180)) },
            { fadeOut(tween(180)) },
        )
        else -> PageTransitions( // fallback — instant, no animation
            { EnterTransition.None },
            { ExitTransition.None },
            { EnterTransition.None },
            { ExitTransition.None },
        )
    }

// Box stacks its children in order, so the toast host declared after the navigation layout draws
// above every page.
Box(Modifier.fillMaxSize()) {
        // The four transitions are read out here and passed to NavHost, which invokes them on each
        // navigation. A new pageTransition value recomposes this with a fresh set.
        val targetEnter = transition.enter
        val targetExit = transition.exit
        val targetPopEnter = transition.popEnter
        val targetPopExit = transition.popExit

        SharedTransitionLayout(Modifier.fillMaxSize()) {
          // Exposes the shared-transition scope through a composition local, so screens anywhere
          // below can reach it without it being passed as a parameter.
          CompositionLocalProvider(LocalSharedTransitionScope provides this) {
            NavHost(
                navController = navController,
                startDestination = startRoute,
                enterTransition = targetEnter,
                exitTransition = targetExit,
                popEnterTransition = targetPopEnter,
                popExitTransition = targetPopExit,
            ) {
                composable("login") {
                    LoginScreen(
                        repository = repository,
                        onBack = { navController.popBackStack() },
                        onNavigateRegister = { navController.navigate("register") },
                        onNavigateForgot = { navController.navigate("forgot") },
                        onNeedOnboarding = NavRouteHandler(navController, 0),
                        onLoginSuccess = {
                            navController.navigate("home") {
                                // Removing login, inclusive, means Back from home does not return
                                // to the login page.
                                popUpTo("login") { inclusive = true }
                            }
                        },
                    )
                }
                composable("home") { HomeRoute(navController) }
                // Destinations are wired in three styles: calling a screen directly, invoking a
                // route object with the animated scope and the back-stack entry, or calling
                // Content with the object as receiver. NavHost only needs the composable lambda,
                // so new routes can follow any of them.
                composable("register") { RegisterRoute(repository, navController)(this, it) }
                // The {provider} segment, like {title} and {isPrivate} below, is read from the
                // route path, so values placed there are expected to pass through urlEncode.
                // URLEncoder form-encodes, so "a b/c" becomes "a+b%2Fc", keeping the slash from
                // splitting the path.
                composable("onboarding/{provider}") { with(AppNavComposable4(repository, navController)) { Content(it) } }
                composable("forgot") { AppNavDestination3(repository, navController)(this, it) }
                composable("account") { AppNavDestination29(navController, repository, profileRepository)(this, it) }
                composable("settings") { AppNavDestination30(navController)(this, it) }
                composable("about") { AppNavDestination31(navController)(this, it) }
                composable("extension") { ExtensionCenterRoute(navController)(this, it) }
                composable("backup") { with(AppNavComposable45(navController)) { Content(it) } }
                composable("invite") { with(AppNavComposable46(navController)) { Content(it) } }
                composable("donate") { with(AppNavComposable32(navController)) { Content(it) } }
                composable("help") { with(AppNavComposable33(navController)) { Content(it) } }
                composable("profile") { AppNavDestination28(navController)(this, it) }
                composable("images") { with(AppNavComposable37(navController)) { Content(it) } }
                composable("groups") { GroupsScreen({ navController.popBackStack() }) }
                // Adds its own destinations to this graph builder instead of a single composable
                // entry.
                editorRoute(navController)
                composable("doc_versions/{title}") { DocVersionsRoute(navController)(this, it) }
                composable("doc_viewer") { AppNavDestination27(navController)(this, it) }
                composable("wysiwyg/{title}/{isPrivate}") { WysiwygRoute(navController)(this, it) }
                composable("share_upload") { ShareUploadRoute(navController)(this, it) }
                composable("image_preview") { with(AppNavComposable42(navController)) { Content(it) } }
                composable("recycle") { RecycleScreen({ navController.popBackStack() }) }
                composable("usage") { UsageScreen({ navController.popBackStack() }) }
                composable("mall_detail") { GoodsDetailRoute(navController)(this, it) }
                composable("mall_my") {
                    // The two NavRouteHandler arguments differ only in their second number.
                    // Publishing goes straight to mall_publish on top of this screen.
                    MyGoodsScreen({ navController.popBackStack() }, { navController.navigate("mall_publish") },
                        NavRouteHandler(navController, 3), NavRouteHandler(navController, 4))
                }
                composable("vip") { with(AppNavComposable34(navController)) { Content(it) } }
                composable("limits") { with(AppNavComposable44(navController)) { Content(it) } }
                composable("mall_edit") { AppNavDestination25(navController)(this, it) }
                // Both callbacks only pop, so finishing and cancelling return to the same page.
                composable("coins") { CoinsScreen(onBack = { navController.popBackStack() }, onDone = { navController.popBackStack() }) }
                composable("coins_exchange") { CoinsExchangeRoute(navController)(this, it) }
                composable("keys") { with(AppNavComposable43(navController)) { Content(it) } }
                composable("trades") { AppNavDestination26(navController)(this, it) }
                // onDone makes the MALL refresh request before popping, so it has already been
                // sent when the page underneath comes back into view.
                composable("mall_publish") {
                    PublishScreen(onBack = { navController.popBackStack() }, onDone = {
                        DataRefreshBus.request(DataRefreshBus.Target.MALL)
                        navController.popBackStack()
                    })
                }
            }
          }
        }

        // Global toast overlay drawn above the navigation host
        TopToastHost()
    }
}

// URL-encodes a value for use inside a navigation route.
fun urlEncode(s: String): String = URLEncoder.encode(s, "UTF-8")
