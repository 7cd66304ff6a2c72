/*
 * Hosts the home tabs in a Scaffold with a bottom navigation bar, keeping every tab's content
 * composed and showing only the selected one through an alpha fade. The tab list is rebuilt on
 * each composition, with the mall tab present only while the settings flow reports it enabled. The
 * settings collector remaps tabIndex so the same screen stays selected when that list shrinks or
 * grows. A nested-scroll connection on the content box watches consumed vertical scroll to hide or
 * show the bar, and selectTab clears that scroll tracking.
 */
package cn.syvetix.yunji_app.ui.home

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.ui.docs.DocsScreen
import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.data.model.UserProfile
import cn.syvetix.yunji_app.ui.images.ImagesScreen
import cn.syvetix.yunji_app.ui.mall.MallScreen
import cn.syvetix.yunji_app.ui.profile.ProfileScreen
import cn.syvetix.yunji_app.ui.theme.LocalYunjiPalette
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.abs

/**
 * One curve shared by the bar slide, the content padding and the tab fade, so all three move in
 * step.
 */
private val easing = CubicBezierEasing(0.33f, 1f, 0.68f, 1f)
/**
 * Whether home's bottom bar shows; screens shown outside home (the images route) read true.
 */
val LocalBottomBarVisible = compositionLocalOf<Boolean> { true }

/**
 * Passes its callbacks into the tab screens; bar taps and back presses only switch tabs here.
 */
@Composable
fun HomeScreen(
    onLogout: () -> Unit,
    onOpenDoc: (DocMeta, Boolean) -> Unit,
    onOpenGroups: () -> Unit,
    onOpenRecycle: () -> Unit,
    onOpenCoins: () -> Unit,
    onOpenGoods: (MallGoodsItem) -> Unit,
    onOpenMyGoods: () -> Unit,
    onOpenPublish: () -> Unit,
    onOpenTrades: () -> Unit,
    onOpenEditGoods: (MallGoodsItem) -> Unit,
    onOpenImages: () -> Unit,
    onImagesAction: (() -> Unit)?,
    onOpenProfile: () -> Unit,
    onOpenExtension: () -> Unit,
    onOpenAccount: () -> Unit,
    onOpenVip: () -> Unit,
    onOpenSettings: (UserProfile?) -> Unit,
    onOpenKeys: (UserProfile?) -> Unit,
    onOpenLimits: (UserProfile?) -> Unit,
    onOpenBackup: () -> Unit,
    onOpenInvite: () -> Unit,
    onOpenUsage: () -> Unit
) {
    val context = LocalContext.current
    // Throws ClassCastException if the application object is not a YunjiApplication.
    val application = context.applicationContext as YunjiApplication

    // A position in the current tabs list, not a fixed screen: with the mall off, 2 is 我的; with it
    // on, 2 is 商城 and 3 is 我的. It is saved together with mallEnabled so the two agree after
    // recreation.
    var tabIndex by rememberSaveable { mutableIntStateOf(0) }
    var mallEnabled by rememberSaveable { mutableStateOf(false) }
    var tabBarVisible by rememberSaveable { mutableStateOf(true) }
    // Set by DocsScreen, and it only counts while tab 0 is selected: docsHidesBar true on tab 1
    // still leaves the bar shown.
    var docsHidesBar by remember { mutableStateOf(false) }
    val showBottomBar = tabBarVisible && (tabIndex != 0 || !docsHidesBar)
    // Distance scrolled forward since the last reset, clamped at 0; it is cleared together with
    // lastContentScroll.
    var scrollOffset by remember { mutableFloatStateOf(0f) }
    var lastContentScroll by remember { mutableFloatStateOf(0f) }

    // One collector for the composition's lifetime; values equal to the current mallEnabled are
    // skipped, so a restored state is not remapped a second time.
    LaunchedEffect(Unit) {
        SettingsStore(application).mallEnabled.collectLatest { enabled ->
            if (enabled == mallEnabled) return@collectLatest
            // The mall tab sits at index 2, so tabs after it shift when it is toggled
            if (!enabled) {
                // Turning the mall off while on 商城 (2) falls back to docs (0), and 我的 at 3 becomes
                // 2.
                tabIndex = when (tabIndex) {
                    2 -> 0
                    3 -> 2
                    else -> tabIndex
                }
            } else if (tabIndex == 2) {
                // Turning it on moves 我的 from 2 to 3; indices 0 and 1 are unaffected.
                tabIndex = 3
            }
            // No suspension separates this write from the index write, so the next composition
            // sees the new index with the rebuilt list.
            mallEnabled = enabled
        }
    }

    // Reselecting the current tab does nothing; switching tabs shows the bar again and drops
    // scroll tracking that belonged to the previous tab.
    fun selectTab(index: Int) {
        if (index == tabIndex) return
        tabIndex = index
        if (!tabBarVisible) {
            tabBarVisible = true
        }
        scrollOffset = 0f
        lastContentScroll = 0f
    }

    // Disabled on tab 0, so back from docs falls through to outer handlers.
    BackHandler(enabled = tabIndex != 0) {
        selectTab(0)
    }

    // Hides the bottom bar while scrolling down and shows it again when scrolling up
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Never consumes anything; the connection only observes scroll.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                return Offset.Zero
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Only the delta a child actually consumed counts, so edge overscroll does not
                // move the bar; moves under half a pixel are ignored.
                val dy = consumed.y
                if (abs(dy) < 0.5f) return Offset.Zero
                // Example: scrolling forward 30 px gives dy = -30 and the offset goes from 0 to
                // 30, which passes 24 and hides the bar. Scrolling back 30 px returns it to 0.
                scrollOffset = (scrollOffset - dy).coerceAtLeast(0f)
                if (scrollOffset <= 0f) {
                    if (!tabBarVisible) tabBarVisible = true
                    lastContentScroll = 0f
                    return Offset.Zero
                }
                // The 24 px dead zone keeps a small forward nudge from hiding the bar; any
                // backward scroll (dy > 0) shows it again.
                if (dy < 0f && scrollOffset > 24f) {
                    if (tabBarVisible) tabBarVisible = false
                } else if (dy > 0f && !tabBarVisible) {
                    tabBarVisible = true
                }
                return Offset.Zero
            }

            /**
             * Fling velocities are neither consumed nor tracked.
             */
            override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
        }
    }

    val palette = LocalYunjiPalette.current
    // A background luminance under 0.5 counts as dark, which raises the indicator alpha from 0.16
    // to 0.3.
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f

    // The order must match the remapping in the settings collector: docs 0, images 1, optional
    // mall 2, profile last.
    val tabs = buildList {
        add(TabDef("文档", Icons.Outlined.Description, Icons.Filled.Description) {
            DocsScreen(
                onOpenDoc,
                onOpenGroups,
                { onOpenKeys(null) },
                { hidden: Boolean -> docsHidesBar = hidden }
            )
        })
        add(TabDef("图片", Icons.Outlined.Image, Icons.Filled.Image) {
            // A null onImagesAction becomes a no-op.
            ImagesScreen({ }, false, onImagesAction ?: {})
        })
        if (mallEnabled) {
            add(TabDef("商城", Icons.Outlined.Storefront, Icons.Filled.Storefront) {
                MallScreen(
                    { },
                    false,
                    { onOpenGoods(it) },
                    onOpenMyGoods,
                    onOpenPublish,
                    onOpenTrades,
                    onOpenCoins,
                    { onOpenEditGoods(it) }
                )
            })
        }
        // Told whether its tab is the one picked, so 我的 reloads its figures each time it shows.
        val profileTab = size
        add(TabDef("我的", Icons.Outlined.Person, Icons.Filled.Person) {
            ProfileScreen(
                { },
                false,
                onOpenAccount,
                onOpenVip,
                onOpenRecycle,
                onOpenSettings,
                onOpenKeys,
                onOpenLimits,
                onOpenBackup,
                onOpenInvite,
                onOpenUsage,
                tabIndex == profileTab
            )
        })
    }

    // Runs from 0 when the bar is shown to 1 when it is hidden, over 200 ms.
    val bottomBarOffset by animateFloatAsState(
        targetValue = if (showBottomBar) 0f else 1f,
        animationSpec = tween(200, 0, easing),
        label = "bottomBarOffset"
    )

    Scaffold(
        bottomBar = {
            NavigationBar(
                modifier = Modifier.graphicsLayer {
                    // The translation only moves the drawing and the bar keeps its layout slot, so
                    // the content padding is animated separately below.
                    translationY = bottomBarOffset * 100.dp.toPx()
                },
                containerColor = palette.bottomBar,
                tonalElevation = 0.dp
            ) {
                // Item positions match tabs, so selectTab receives the same numbering that
                // tabIndex uses.
                tabs.forEachIndexed { index, tab ->
                    val selected = tabIndex == index
                    NavigationBarItem(
                        selected = selected,
                        onClick = { selectTab(index) },
                        icon = {
                            Icon(
                                if (selected) tab.activeIcon else tab.icon,
                                contentDescription = tab.label
                            )
                        },
                        label = { Text(tab.label, fontSize = 12.sp, fontWeight = FontWeight.Medium) },
                        alwaysShowLabel = false,
                        colors = NavigationBarItemDefaults.colors(
                            indicatorColor = palette.primary.copy(alpha = if (isDark) 0.3f else 0.16f),
                            selectedIconColor = MaterialTheme.colorScheme.onSurface,
                            unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            selectedTextColor = MaterialTheme.colorScheme.onSurface,
                            unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    )
                }
            }
        }
    ) { padding ->
        val contentBottomPad by animateDpAsState(
            targetValue = if (showBottomBar) padding.calculateBottomPadding() else 0.dp,
            animationSpec = tween(200, 0, easing),
            label = "contentBottomPad"
        )
        // Provides the scroll flag tabBarVisible, not showBottomBar, so while docsHidesBar hides
        // the bar, tab content still reads true here.
        CompositionLocalProvider(LocalBottomBarVisible provides tabBarVisible) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection)
                    .padding(bottom = contentBottomPad)
            ) {
                // Every tab stays composed; zIndex puts the selected one above the rest for
                // drawing and touch.
                tabs.forEachIndexed { index, tab ->
                    val selected = tabIndex == index
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .zIndex(if (selected) 1f else 0f)
                    ) {
                        KeepAliveTab(visible = selected) {
                            tab.content()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Keeps content in composition whatever visible is, so its state survives; only the alpha and the
 * touch blocking change.
 */
@Composable
private fun KeepAliveTab(visible: Boolean, content: @Composable () -> Unit) {
    // Starts at the current target, so the tab shown on first composition does not fade in.
    val alpha = remember { Animatable(if (visible) 1f else 0f) }
    LaunchedEffect(visible) {
        // A new visible value cancels the running fade and animates from the current alpha over
        // 300 ms.
        alpha.animateTo(if (visible) 1f else 0f, tween(300, 0, easing))
    }
    // When alpha is 0, drawWithContent skips drawing, so hidden tabs draw nothing.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { this.alpha = alpha.value }
            .drawWithContent { if (alpha.value > 0f) drawContent() }
    ) {
        content()
        // Swallows all touches so a hidden or fading tab cannot be interacted with
        val blockTouches by remember(visible) { derivedStateOf { !visible || alpha.value < 1f } }
        if (blockTouches) {
            // Placed after content, so it sits on top within the Box and gets pointer events
            // first.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .pointerInput(Unit) {
                        awaitEachGesture {
                            // requireUnconsumed = false also catches presses that are already
                            // consumed; the loop then consumes every change until all pointers
                            // lift.
                            awaitFirstDown(requireUnconsumed = false)
                            do {
                                val event = awaitPointerEvent()
                                event.changes.forEach { it.consume() }
                            } while (event.changes.any { it.pressed })
                        }
                    }
            )
        }
    }
}
