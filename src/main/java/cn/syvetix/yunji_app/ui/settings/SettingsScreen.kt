/*
 * Builds the app's settings screen in Jetpack Compose from preference flows exposed by
 * SettingsViewModel, writing each user choice straight back through the model's setters.
 * SettingsScreen collects those flows with lifecycle awareness, lays out numbered setting cards
 * plus a donation banner in a scrolling column, and keeps local flags that decide which bottom
 * sheet is drawn after the Scaffold. Choices made in a sheet are index-based, so each sheet's
 * label list is built from the same ordered key list that later turns the picked index back into a
 * stored key. Theme colour changes are gated on a membership flag that starts from a cached
 * profile and is refreshed once per visit.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.store.ThemeModePref
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.OptionSheet
import cn.syvetix.yunji_app.ui.common.SettingCard
import cn.syvetix.yunji_app.ui.theme.presets

/**
 * A swatch's list position is the value stored as themeColorIndex, so reordering presets
 * changes which colour a saved index means.
 */
internal val ThemeSwatches: List<ThemeSwatch> = presets.map { ThemeSwatch(it.name, it.swatch) }
/**
 * Order here is the row order of the animation sheet, and the sheet's picked index is mapped back
 * through this same list, so labels and stored keys stay aligned only because both are derived
 * from it.
 */
val PageTransitionKeys = listOf("sharedAxis", "sharedAxisX", "sharedAxisY", "fadeThrough", "fade", "zoom", "slide", "reveal", "none")
/**
 * Keys must match PageTransitionKeys exactly; a key without an entry is shown as its raw key both
 * in the row summary and in the sheet.
 */
val PageTransitionLabels = mapOf(
    "sharedAxis" to "共享轴·缩放（推荐）",
    "sharedAxisX" to "共享轴·横向",
    "sharedAxisY" to "共享轴·纵向",
    "fadeThrough" to "淡入淡出过渡",
    "fade" to "淡入",
    "zoom" to "缩放",
    "slide" to "侧滑",
    "reveal" to "渐显",
    "none" to "无",
)

/**
 * Lists one radio row per ThemeModePref entry, labelled with the enum name. Tapping the row or its
 * radio button both report that mode; the radio is selected when the mode equals themeMode.
 */
@Composable
fun AppearanceCard(
    index: Int,
    count: Int,
    themeMode: ThemeModePref,
    onThemeModeChange: (ThemeModePref) -> Unit,
) {
    SettingCard(index, count) {
        ThemeModePref.entries.forEach { mode ->
            Row(
                Modifier.fillMaxWidth().clickable { onThemeModeChange(mode) }.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = mode == themeMode, onClick = { onThemeModeChange(mode) })
                Text(mode.name)
            }
        }
    }
}

/**
 * Draws a rounded banner with a gradient from the theme primary colour to the same colour at 45%
 * alpha. The clip comes before clickable so the ripple follows the rounded shape, and the inner
 * padding comes after so the whole banner stays tappable.
 */
@Composable
fun DonateCard(onClick: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    Box(
        Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 4.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(Brush.horizontalGradient(listOf(scheme.primary, scheme.primary.copy(alpha = 0.45f))))
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 20.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("捐赠支持", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(6.dp))
                Text("您的每一份支持，", color = Color.White.copy(alpha = 0.92f), style = MaterialTheme.typography.bodyMedium)
                Text("都是晨页笔记前进的动力", color = Color.White.copy(alpha = 0.92f), style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(Modifier.width(12.dp))
            Box(
                Modifier.size(44.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.22f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.Favorite, null, tint = Color.White, modifier = Modifier.size(24.dp))
            }
        }
    }
}

/**
 * Screen entry point. The callbacks are navigation hooks; a null onOpenFeedback hides its row, and
 * a null onOpenVip makes the membership sheet's confirm button only close the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onOpenHelp: () -> Unit,
    onOpenAbout: () -> Unit,
    onOpenDonate: () -> Unit,
    onOpenFeedback: (() -> Unit)?,
    onOpenVip: (() -> Unit)?,
    initialVip: Boolean,
    model: SettingsViewModel = viewModel(),
) {
    val themeMode by model.themeMode.collectAsStateWithLifecycle()
    val themeColorIndex by model.themeColorIndex.collectAsStateWithLifecycle()
    val docsGridView by model.docsGridView.collectAsStateWithLifecycle()
    val docSort by model.docSort.collectAsStateWithLifecycle()
    val editorWordWrap by model.editorWordWrap.collectAsStateWithLifecycle()
    val defaultEditor by model.defaultEditor.collectAsStateWithLifecycle()
    // Sheet visibility flags use plain remember, so an open sheet does not survive a configuration
    // change.
    var showEditorSheet by remember { mutableStateOf(false) }
    var showSortSheet by remember { mutableStateOf(false) }
    val pageTransition by model.pageTransition.collectAsStateWithLifecycle()
    val colors = MaterialTheme.colorScheme
    val context = LocalContext.current
    var showVipSheet by remember { mutableStateOf(false) }
    var showTransitionSheet by remember { mutableStateOf(false) }
    // Requires the application context to be a YunjiApplication, and the cast throws if it is not.
    // The repository is reached through it both for the initial VIP value and for the refresh
    // below.
    val app = LocalContext.current.applicationContext as YunjiApplication

    // Prefer the cached profile's membership when it belongs to the signed-in user
    var isVip by remember {
        // The remember block runs only when the screen enters composition, so the cache is read
        // once; later changes to isVip come only from the refresh effect.
        val repository = app.profileRepository
        val cached = repository.cachedProfile
        // A cached profile counts only when it was stored for the account name now signed in
        // (ProfileRepository keys it by AuthHolder.name). Otherwise cachedVip is null and the
        // caller's initialVip is used.
        val cachedVip = if (cached != null && repository.cachedUserKey == AuthHolder.name) cached.isVip else null
        mutableStateOf(cachedVip ?: initialVip)
    }

    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition. A failed refresh keeps the cached or
        // initial value rather than clearing membership.
        runCatching { app.profileRepository.loadProfile(refresh = true) }.getOrNull()?.let { isVip = it.isVip }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("系统设置") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, null) } },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 10.dp)) {
            // The four SettingCard groups are numbered 0 to 3 out of a count of 4, with DonateCard
            // placed between groups 2 and 3 without a number.
            AppearanceCard(0, 4, themeMode) { model.setThemeMode(it) }
            // A non-member's tap never writes the index. For example, with isVip false, tapping
            // swatch 3 sets showVipSheet and leaves themeColorIndex unchanged. Once the refresh
            // sets isVip to true, the same tap saves 3.
            ThemeColorCard(1, 4, themeColorIndex, isVip) { i ->
                if (isVip) model.setThemeColorIndex(i) else showVipSheet = true
            }
            SettingCard(2, 4) {
                ListItem(
                    headlineContent = { Text("网格视图") },
                    trailingContent = { Switch(checked = docsGridView, onCheckedChange = { model.setDocsGridView(it) }) },
                )
                ListItem(
                    headlineContent = { Text("排序方式") },
                    supportingContent = { Text(model.docSortLabels[docSort] ?: docSort) },
                    modifier = Modifier.clickable { showSortSheet = true },
                )
                ListItem(
                    headlineContent = { Text("自动换行") },
                    trailingContent = { Switch(checked = editorWordWrap, onCheckedChange = { model.setEditorWordWrap(it) }) },
                )
                ListItem(
                    headlineContent = { Text("默认编辑器") },
                    supportingContent = { Text(if (defaultEditor == "wysiwyg") "所见即所得" else "源码编辑器") },
                    modifier = Modifier.clickable { showEditorSheet = true },
                )
                ListItem(
                    headlineContent = { Text("页面切换动画") },
                    supportingContent = { Text(PageTransitionLabels[pageTransition] ?: pageTransition) },
                    modifier = Modifier.clickable { showTransitionSheet = true },
                )
            }
            DonateCard(onOpenDonate)
            SettingCard(3, 4) {
                ListItem(headlineContent = { Text("帮助") }, modifier = Modifier.clickable(onClick = onOpenHelp))
                // The middle row appears only when a callback is supplied; the nav host passes the
                // extension centre there.
                onOpenFeedback?.let { ListItem(headlineContent = { Text("扩展中心") }, modifier = Modifier.clickable(onClick = it)) }
                ListItem(headlineContent = { Text("关于") }, modifier = Modifier.clickable(onClick = onOpenAbout))
            }
        }
    }
    // Sheets are drawn after the Scaffold and are driven only by their flags. Every dismiss or
    // selection clears its flag before acting, so a sheet closes even when the follow-up call is a
    // no-op.
    if (showVipSheet) {
        ConfirmSheet(
            "会员专属主题",
            "该主题为会员专属，开通会员后即可解锁全部主题色。",
            "去开通",
            onDismiss = { showVipSheet = false },
            onConfirm = { showVipSheet = false; onOpenVip?.invoke() },
        )
    }
    if (showSortSheet) {
        // Labels are derived from docSortOptions in order, so the picked index maps back with
        // docSortOptions[index]. If the stored docSort is not among the options, indexOf makes
        // selected equal to -1.
        val labels = model.docSortOptions.map { model.docSortLabels[it] ?: it }
        val selected = model.docSortOptions.indexOf(docSort)
        OptionSheet("排序方式", labels, { showSortSheet = false }, { index ->
            showSortSheet = false
            model.setDocSort(model.docSortOptions[index])
        }, selected)
    }
    if (showTransitionSheet) {
        // The same index round trip as the sort sheet. For example, picking row 3 stores
        // PageTransitionKeys[3], which is "fadeThrough".
        val labels = PageTransitionKeys.map { PageTransitionLabels[it] ?: it }
        val selected = PageTransitionKeys.indexOf(pageTransition)
        OptionSheet("页面切换动画", labels, { showTransitionSheet = false }, { index ->
            showTransitionSheet = false
            model.setPageTransition(PageTransitionKeys[index])
        }, selected)
    }
    if (showEditorSheet) {
        val options = listOf("源码编辑器", "所见即所得")
        // Row 0 is the source editor and row 1 is WYSIWYG. Saving maps index 1 to "wysiwyg" and
        // any other index to "source", so the stored value is always one of those two strings.
        val selected = if (defaultEditor == "wysiwyg") 1 else 0
        OptionSheet("默认编辑器", options, { showEditorSheet = false }, { index ->
            showEditorSheet = false
            model.setDefaultEditor(if (index == 1) "wysiwyg" else "source")
        }, selected)
    }
}

/**
 * Wraps ThemeColorCardContent in a numbered SettingCard. selected is the stored themeColorIndex,
 * that is, a position in the presets list. onSelect receives the tapped position, and the caller
 * decides whether to save it or ask for membership.
 */
@Composable
fun ThemeColorCard(
    index: Int,
    count: Int,
    selected: Int,
    isVip: Boolean,
    onSelect: (Int) -> Unit,
) {
    SettingCard(index, count) { ThemeColorCardContent(isVip, selected, onSelect) }
}
