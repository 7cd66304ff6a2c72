/*
 * Builds the documents tab in Compose: DocsScreen collects DocsViewModel's uiState and the
 * SettingsStore flows, then hands them to the list content, the floating search bar and the
 * selection bar. Every sheet hangs off a piece of remembered state. A card, a menu or the
 * selection bar writes a document or a flag into that state, DocsScreen notices it on the next
 * recomposition and opens the matching sheet, and the sheet's dismiss resets the state. The rest
 * are building blocks: list and grid cards, group chips, coloured tags, and rows for actions and
 * switches.
 */
@file:JvmName("DocsScreenFile")

package cn.syvetix.yunji_app.ui.docs

import android.app.Application
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Create
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Send
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.docs.ui.DocsActionLambda
import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.InputSheet
import cn.syvetix.yunji_app.ui.common.NoticeSheet
import cn.syvetix.yunji_app.ui.common.OptionSheet
import cn.syvetix.yunji_app.ui.common.SwipeCard
import cn.syvetix.yunji_app.ui.keys.KeyEditSheet
import cn.syvetix.yunji_app.ui.share.ShareSheet
import kotlinx.coroutines.launch

/**
 * Draws a pill-shaped tag; with a null icon only the label shows, with no leading gap.
 */
@Composable
fun OptionalIconTag(
    text: String,
    color: Color,
    icon: ImageVector?
) {
    // The fill is the tag colour at 14% alpha and the border at 30%, so the pill stays a faint
    // tint of the colour on either theme.
    val containerColor = color.copy(alpha = 0.14f)
    // Lighten the label on dark backgrounds, darken it on light ones
    val contentColor = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) lerp(color, Color.White, 0.15f) else lerp(color, Color.Black, 0.4f)
    
    // Clipping to CircleShape comes before background and border so both follow the pill outline.
    // The padding is applied last, so it sits inside the border.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(containerColor)
            .border(1.dp, color.copy(alpha = 0.3f), CircleShape)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 4dp spacer sits inside this branch, so an icon-less tag has no stray gap before the
        // text.
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = color
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(
            text = text,
            color = contentColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Asks for confirmation and then moves the given documents to the trash by title; docs.size is
 * only used for the message, so with three documents it reads "确定将 3 篇文档移入回收站吗？".
 */
@Composable
fun MoveToTrashSheet(docs: List<DocMeta>, model: DocsViewModel, onDismiss: () -> Unit) {
    // The count comes from the list as passed in. An empty list still shows the sheet, with 0 in
    // the text.
    val target = "确定将 ${docs.size} 篇文档移入回收站吗？"
    // On confirm, deleteDocs is called before onDismiss, so the caller's state is only cleared
    // once the deletion request has been made.
    ConfirmSheet(
        title = "移入回收站",
        content = target,
        confirmText = "删除",
        destructive = true,
        onDismiss = onDismiss,
        onConfirm = {
            model.deleteDocs(docs.map { it.title })
            onDismiss()
        }
    )
}

/**
 * A list-row document card. It combines click and long-click and sits inside a SwipeCard whose
 * swipe triggers onSwipe; 48f is passed straight to SwipeCard.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DocCard(
    doc: DocMeta,
    selected: Boolean,
    selectionMode: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onShare: () -> Unit,
    onSwipe: () -> Unit
) {
    // Reading the scheme once keeps the text and icon colours of this card consistent.
    val cs = MaterialTheme.colorScheme
    // Swiping is disabled while documents are being multi-selected
    SwipeCard(
        onSwipe,
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        48f,
        enabled = !selectionMode
    ) {
        // combinedClickable is placed before the padding so the whole padded row, not just the
        // text, reacts to taps and long presses.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In selection mode a leading checkbox shows whether this document is in the current
            // selection.
            if (selectionMode) {
                // A null onCheckedChange leaves the checkbox display-only, so a tap goes to the
                // row's onClick and toggling stays with the caller.
                Checkbox(checked = selected, onCheckedChange = null)
                Spacer(modifier = Modifier.width(12.dp))
            }
            Text(
                text = doc.title,
                color = cs.onSurface,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            // The share button is hidden while selecting, so a tap on the row's right end can only
            // change the selection.
            if (!selectionMode) {
                IconButton(onClick = onShare) {
                    Icon(Icons.Outlined.Share, contentDescription = null, tint = cs.onSurfaceVariant)
                }
            }
        }
    }
}

/**
 * Grid version of DocCard. Selection is shown with a border instead of a checkbox, and the title
 * may wrap to two lines.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DocGridCard(
    doc: DocMeta,
    selected: Boolean,
    selectionMode: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onShare: () -> Unit,
    onSwipe: () -> Unit
) {
    val cs = MaterialTheme.colorScheme
    SwipeCard(
        onSwipe,
        Modifier.fillMaxWidth(),
        48f,
        enabled = !selectionMode
    ) {
        // The border is 2dp primary when selected and 0dp transparent otherwise, so a card looks
        // the same size selected or not. It is drawn before the click area and padding, so it hugs
        // the card edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    if (selected) 2.dp else 0.dp,
                    if (selected) cs.primary else Color.Transparent,
                    RoundedCornerShape(12.dp)
                )
                .combinedClickable(onClick = onClick, onLongClick = onLongClick)
                .padding(14.dp)
        ) {
            Text(
                text = doc.title,
                color = cs.onSurface,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Here the share button stays visible in selection mode, unlike the list card; it is
            // aligned to the card's bottom-right.
            IconButton(onClick = onShare, modifier = Modifier.align(Alignment.End)) {
                Icon(Icons.Outlined.Share, contentDescription = null, tint = cs.onSurfaceVariant)
            }
        }
    }
}

/**
 * Same pill as OptionalIconTag but the icon is required, so the icon and the 4dp gap are always
 * drawn.
 */
@Composable
fun DocTag(
    text: String,
    color: Color,
    icon: ImageVector
) {
    // Example: for a colour on a light background (luminance ≥ 0.5) the label moves 40% of the way
    // toward black, while on a dark one it moves only 15% toward white.
    val containerColor = color.copy(alpha = 0.14f)
    // Lighten the label on dark backgrounds, darken it on light ones
    val contentColor = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) lerp(color, Color.White, 0.15f) else lerp(color, Color.Black, 0.4f)

    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(containerColor)
            .border(1.dp, color.copy(alpha = 0.3f), CircleShape)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = color
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = contentColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The documents tab: the list (DocsScreenContent) under the floating search bar, the new-document
 * button, and the sheets that the cards, the search bar and the selection bar open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocsScreen(
    onOpenDoc: (DocMeta, Boolean) -> Unit,
    onOpenGroups: () -> Unit,
    onBack: () -> Unit = {},
    onSelectionModeChange: (Boolean) -> Unit = {},
    model: DocsViewModel = viewModel(
        factory = DocsViewModelFactory(LocalContext.current.applicationContext as Application)
    )
) {
    // All the list, selection and group values below are read from this single state, so each
    // recomposition sees one consistent snapshot.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // remember keeps one SettingsStore for as long as this screen stays in composition, rather
    // than building a new one on every recomposition.
    val store = remember { SettingsStore(context) }
    // Starts as false (list layout) until the stored preference emits.
    val docsGrid = store.docsGridView.collectAsStateWithLifecycle(false)
    val scope = rememberCoroutineScope()

    // Overlay sheets are driven by nullable state: a value shows the sheet, null hides it.
    val sheetDoc = remember { mutableStateOf<DocMeta?>(null) }
    // These holders are set by the per-document sheet, the cards or the search bar, and each is
    // cleared to null by its sheet's onDismiss.
    val shareDoc = remember { mutableStateOf<DocMeta?>(null) }
    val renameDoc = remember { mutableStateOf<DocMeta?>(null) }
    val moveDoc = remember { mutableStateOf<DocMeta?>(null) }
    val trashDoc = remember { mutableStateOf<DocMeta?>(null) }
    val keyItem = remember { mutableStateOf<KeyItem?>(null) }
    val newDoc = remember { mutableStateOf(false) }
    // The selection bar's move and delete actions.
    val bulkMove = remember { mutableStateOf(false) }
    // Any value above zero asks for the bulk trash sheet, and dismissing the sheet sets it back to
    // 0.
    val bulkTrash = remember { mutableStateOf(0) }
    var revealKeys by remember { mutableStateOf(false) }
    // The VIP flag for the key sheet (null until loaded): protection and the mode are for VIP.
    val vip = remember { mutableStateOf<Boolean?>(null) }

    // Runs each time the tab enters composition, so coming back from another screen (groups, the
    // editor) shows the server's list again.
    LaunchedEffect(Unit) { model.refresh() }
    // Each effect keyed on Unit starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) { DocsToastCollector(model) }
    // Mirrors the stored reveal preference into local state for KeyEditSheet.
    LaunchedEffect(Unit) { store.revealKeys.collect { revealKeys = it } }
    // Fills the vip holder asynchronously. Until that happens vip stays null, which the key sheet
    // below treats as not VIP.
    LaunchedEffect(Unit) { DocsVipLoader(context, vip) }
    // Keyed on the flag, so the parent hears about each switch into and out of selection mode,
    // including the initial value.
    LaunchedEffect(uiState.value.selecting) { onSelectionModeChange(uiState.value.selecting) }
    // Back only exits selection while selection mode is on.
    BackHandler(enabled = uiState.value.selecting) { DocsActionLambda(model, 0).invoke() }

    // The notice sheet shows while the model holds a message, and its dismiss hands control back
    // to the model.
    val evictNotice by model.evictNotice.collectAsStateWithLifecycle()
    evictNotice?.let { msg ->
        NoticeSheet(
            title = "回收站已满，旧文档被永久删除",
            content = msg,
            confirmText = "我知道了",
            onDismiss = { DocsActionLambda(model, 1).invoke() }
        )
    }

    // Builds a DocMeta from just the title and privacy flag, so any other fields keep DocMeta's
    // defaults when it reaches onOpenDoc.
    val openDoc: (String, Boolean) -> Unit = { title, isPrivate -> onOpenDoc(DocMeta(title, isPrivate = isPrivate), isPrivate) }
    // DocsScreenContent returns a composable that takes the Scaffold's inner padding, so the list
    // is laid out clear of the FAB area.
    Scaffold(floatingActionButton = { DocsFabVisibility(uiState, newDoc) }) { padding ->
        DocsScreenContent(model, uiState, openDoc, docsGrid, sheetDoc, shareDoc, bulkMove, bulkTrash, onOpenGroups)(padding)
    }

    // Flattens the documents of every group; if a title sits in several groups, it appears once
    // per group.
    val allDocs = uiState.value.groups.values.flatten()
    sheetDoc.value?.let { picked ->
        // The latest copy of the document, so the switches follow changes made from the sheet.
        val current = allDocs.firstOrNull { it.title == picked.title } ?: picked
        // The title row is drawn above the action content, so the sheet names the document it acts
        // on.
        AppBottomSheet(onDismiss = { sheetDoc.value = null }) {
            Text(current.title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp))
            DocSheetContent(current, model, scope, onOpenDoc, sheetDoc, shareDoc, renameDoc, moveDoc, keyItem, trashDoc)
        }
    }
    // vip.value == true maps both null and false to false. Closing the sheet sets keyItem back to
    // null.
    keyItem.value?.let { item ->
        KeyEditSheet(item, revealKeys, vip.value == true, KeyActionHandler(scope, model, item, keyItem)) { keyItem.value = null }
    }
    // The sheet stays open until its own dismiss nulls renameDoc.
    renameDoc.value?.let { doc -> RenameDocSheet(doc, model) { renameDoc.value = null } }
    // A snapshot of the selected titles, used by both the bulk move and the bulk trash paths
    // below.
    val selectedTitles = uiState.value.selected.toList()
    // A single document picked from its sheet wins over a bulk move. Example: moveDoc is null,
    // bulkMove is true and "a" and "b" are selected, so titles is ["a", "b"]. With bulkMove false
    // the result is null and no sheet shows.
    val moveTitles = moveDoc.value?.let { listOf(it.title) } ?: selectedTitles.takeIf { bulkMove.value }
    moveTitles?.let { titles ->
        val close = { moveDoc.value = null; bulkMove.value = false }
        // The sheet offers every group name. After a pick, moveDocs runs first and then close
        // clears both the single and the bulk triggers.
        GroupChoiceSheet(uiState.value.groups.keys.toList(), { group -> model.moveDocs(group, titles); close() }, close)
    }
    // Same priority as moving: a single trashDoc first, then the selection. Selected titles are
    // matched against allDocs, so a title that is in no group is dropped.
    val trashDocs = trashDoc.value?.let { listOf(it) } ?: allDocs.filter { it.title in selectedTitles }.takeIf { bulkTrash.value > 0 }
    // Dismissing resets both triggers, so the next recomposition removes the sheet.
    trashDocs?.let { docs -> MoveToTrashSheet(docs, model) { trashDoc.value = null; bulkTrash.value = 0 } }
    // Only the title is passed to ShareSheet.
    shareDoc.value?.let { doc -> ShareSheet(doc.title) { shareDoc.value = null } }
    // The remembered values inside this branch are forgotten when newDoc turns false, so every
    // opening starts with an empty title and a freshly chosen group.
    if (newDoc.value) {
        // Group names in the map's key order, which is also the order of the chips in the dialog.
        val groups = uiState.value.groups.keys.toList()
        // The active group while it still exists, else the first group.
        val newGroup = remember { mutableStateOf(uiState.value.activeGroup?.takeIf { it in groups } ?: groups.firstOrNull()) }
        // Holds the typed title while the dialog is open; the branch above drops it when the
        // dialog closes.
        val newTitle = remember { mutableStateOf("") }
        // The same close is passed to the sheet's dismiss and to the dialog content.
        val close = { newDoc.value = false }
        // A created document is opened through openDoc as not private.
        AppBottomSheet(onDismiss = close) {
            NewDocDialogContent(groups, newGroup, newTitle, model, { title -> openDoc(title, false) }, close)
        }
    }
}

/**
 * The list card: DocCardContent in a SwipeCard; swiping is off while selecting, and a null onShare
 * drops the share button.
 */
@Composable
fun DocListItem(doc: DocMeta, selected: Boolean, selectionMode: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, onShare: (() -> Unit)?, onSwipe: () -> Unit) {
    // Same 16dp horizontal inset and swipe setup as DocCard; the row itself comes from
    // DocCardContent.
    SwipeCard(onSwipe, Modifier.fillMaxWidth().padding(horizontal = 16.dp), 48f, enabled = !selectionMode) {
        // DocCardContent returns a composable lambda, which is invoked here inside the SwipeCard's
        // content.
        DocCardContent(onClick, onLongClick, selected, MaterialTheme.colorScheme, selectionMode, onShare, doc)()
    }
}

/** The grid card: DocGridCardLambda in a SwipeCard, as DocListItem. */
@Composable
fun DocGridItem(doc: DocMeta, selected: Boolean, selectionMode: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, onShare: (() -> Unit)?, onSwipe: () -> Unit) {
    // The grid card has no horizontal padding here; unlike the list card, any inset comes from the
    // grid around it.
    SwipeCard(onSwipe, Modifier.fillMaxWidth(), 48f, enabled = !selectionMode) {
        DocGridCardLambda(onClick, onLongClick, selected, MaterialTheme.colorScheme, doc, onShare)()
    }
}

/** The group chips above the list: 全部, then each group as "name (count)". */
@Composable
fun DocsHeader(state: DocsUiState, vm: DocsViewModel, horizontalPadding: Float = 16f) {
    // horizontalPadding is given in dp as a Float and converted to dp here.
    LazyRow(
        modifier = Modifier.padding(horizontal = horizontalPadding.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The leading chip is selected exactly when no group is active.
        item { GroupChoiceChip("全部", state.activeGroup == null) { DocsActionLambda(vm, 4).invoke() } }
        // Keying by group name keeps each chip stable when groups are added or removed, and map
        // keys are unique, so the keys never clash. Example: a group "工作" holding 3 documents is
        // labelled "工作 (3)".
        items(state.groups.entries.toList(), key = { it.key }) { (key, docs) ->
            GroupChoiceChip("$key (${docs.size})", state.activeGroup == key, SetActiveGroupAction(vm, key))
        }
    }
}

/**
 * A rounded search field over a fading backdrop, with a clear button and an overflow menu whose
 * items come from DocsMenuContent.
 */
@Composable
fun FloatingSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onClearAndExit: () -> Unit,
    onMultiSelect: () -> Unit,
    onOpenGroups: () -> Unit
) {
    // The menu's open state is local to this bar; DocsMenuContent receives the holder so it can
    // close the menu.
    val menuOpen = remember { mutableStateOf(false) }
    val cs = MaterialTheme.colorScheme
    // The backdrop fades from a 92%-opaque surface on the left to fully transparent on the right,
    // so content scrolling underneath shows through on one side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.horizontalGradient(listOf(cs.surface.copy(alpha = 0.92f), cs.surface.copy(alpha = 0f))))
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        // The pill is a slightly translucent container with a thin, faint outline.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(28.dp),
            color = cs.surfaceContainerHighest.copy(alpha = 0.85f),
            border = BorderStroke(0.5.dp, cs.outline.copy(alpha = 0.35f))
        ) {
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Outlined.Search, contentDescription = null, tint = cs.onSurfaceVariant)
                Spacer(modifier = Modifier.width(8.dp))
                // The placeholder and the field share this Box, so the hint is drawn exactly where
                // the typed text will appear.
                Box(Modifier.weight(1f)) {
                    // The placeholder shows only while the query is empty.
                    if (query.isEmpty()) Text("搜索文档", color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    // The field is fully controlled: it shows the query passed in, and every edit
                    // goes out through onQueryChange.
                    BasicTextField(
                        value = query,
                        onValueChange = onQueryChange,
                        singleLine = true,
                        textStyle = MaterialTheme.typography.bodyLarge.copy(color = cs.onSurface),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // The clear button only appears once something has been typed, and it calls
                // onClearAndExit instead of just emptying the text.
                if (query.isNotEmpty()) {
                    IconButton(onClick = onClearAndExit) {
                        Icon(Icons.Outlined.Close, contentDescription = null, tint = cs.onSurfaceVariant)
                    }
                }
                // The Box anchors the DropdownMenu to the overflow button, so the menu opens next
                // to it.
                Box {
                    IconButton(onClick = { menuOpen.value = true }) {
                        Icon(Icons.Outlined.MoreVert, contentDescription = "文档菜单", tint = cs.onSurfaceVariant)
                    }
                    // Tapping outside sets menuOpen back to false.
                    DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                        DocsMenuContent(onMultiSelect, onOpenGroups, menuOpen)
                    }
                }
            }
        }
    }
}

/**
 * A lighter chip row: plain group names, no counts and no 全部 chip, with a tap calling
 * setActiveGroup directly.
 */
@Composable
fun GroupChipRow(
    state: DocsUiState, 
    model: DocsViewModel, 
    horizontalPadding: Float = 16f
) {
    // Entries are copied to a list so LazyRow can index them.
    val groupEntries = state.groups.entries.toList()
    LazyRow(
        modifier = Modifier.padding(horizontal = horizontalPadding.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // These items have no keys, so chips are tracked by position.
        items(groupEntries) { entry ->
            GroupChoiceChip(
                text = entry.key,
                selected = entry.key == state.activeGroup,
                onClick = { model.setActiveGroup(entry.key) }
            )
        }
    }
}

/**
 * A 36dp filter chip. Selected, it fills with primary and its label turns semibold on onPrimary;
 * unselected, it uses the highest surface container.
 */
@Composable
fun GroupChoiceChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val cs = MaterialTheme.colorScheme
    // Both border widths are 1dp, so selecting a chip changes only the colours, not its size.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Text(
                text = text,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
            )
        },
        modifier = Modifier.height(36.dp),
        leadingIcon = {
            Icon(Icons.Outlined.Menu, contentDescription = null, modifier = Modifier.size(16.dp))
        },
        shape = RoundedCornerShape(12.dp),
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = cs.primary,
            containerColor = cs.surfaceContainerHighest,
            labelColor = cs.onSurfaceVariant,
            selectedLabelColor = cs.onPrimary
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true, selected = selected,
            borderColor = cs.outlineVariant,
            selectedBorderColor = cs.primary,
            borderWidth = 1.dp, selectedBorderWidth = 1.dp
        )
    )
}

/**
 * Wraps OptionSheet so the caller receives the chosen group's name instead of its index.
 */
@Composable
fun GroupChoiceSheet(
    groups: List<String>,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The index from OptionSheet is looked up in the same list that was shown, so it always refers
    // to one of the displayed names.
    OptionSheet(
        title = "选择分组",
        options = groups,
        onDismiss = onDismiss,
        onSelect = { index -> onSelect(groups[index]) }
    )
}

/**
 * Asks for a title and a group. The model's createDoc reports back the title it used, and that
 * title is wrapped in a new DocMeta for onCreated.
 */
@Composable
fun NewDocDialog(groups: List<String>, defaultGroup: String, model: DocsViewModel, onCreated: (DocMeta) -> Unit, onDismiss: () -> Unit) {
    // Local state: a new NewDocDialog starts with an empty name.
    var name by remember { mutableStateOf("") }
    // Starts at defaultGroup; a tapped chip replaces it.
    var group by remember { mutableStateOf(defaultGroup) }
    AppBottomSheet(onDismiss = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                placeholder = { Text("文档标题") },
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(12.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(groups) { g ->
                    GroupChoiceChip(text = g, selected = g == group, onClick = { group = g })
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(onClick = onDismiss) { Text("取消") }
                Spacer(modifier = Modifier.width(8.dp))
                // The button is enabled only for a non-blank name, so the trimmed name is never
                // empty. The sheet does not close itself here; closing is up to onCreated or
                // onDismiss.
                Button(
                    onClick = { model.createDoc(name.trim(), group) { title -> onCreated(DocMeta(title)) } },
                    enabled = name.isNotBlank()
                ) {
                    Text("创建")
                }
            }
        }
    }
}

/**
 * Renames a document, using the old title (meta.title) to identify which one.
 */
@Composable
fun RenameDocSheet(meta: DocMeta, model: DocsViewModel, onDismiss: () -> Unit) {
    val value = meta.title
    // The field starts with the current title, and onDismiss runs right after the rename request.
    InputSheet(
        title = "重命名文档",
        label = "新标题",
        initialValue = value,
        confirmText = "确定",
        onDismiss = onDismiss,
        onConfirm = { newTitle ->
            model.renameDoc(meta.title, newTitle)
            onDismiss()
        }
    )
}

/**
 * A floating bar for the selection actions. Its row comes from SelectionActionBarContent, which
 * receives the count and the three callbacks.
 */
@Composable
fun SelectionActionBar(
    selectedCount: Int,
    onCancel: () -> Unit,
    onMove: () -> Unit,
    onTrash: () -> Unit,
    modifier: Modifier
) {
    val cs = MaterialTheme.colorScheme
    // The caller's modifier is applied first, and full width plus the inset are added on top of
    // it.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        shape = RoundedCornerShape(16.dp),
        color = cs.surfaceContainerHighest.copy(alpha = 0.97f),
        border = BorderStroke(0.5.dp, cs.onSurfaceVariant.copy(alpha = 0.18f))
    ) {
        SelectionActionBarContent(selectedCount, onCancel, onMove, onTrash)
    }
}

/**
 * A full-width tappable row of icon and label; isDestructive switches both the icon tint and the
 * label colour to the error colour.
 */
@Composable
fun ActionRow(icon: ImageVector, label: String, isDestructive: Boolean = false, onClick: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    // Non-destructive rows tint the icon primary but keep the label onSurface.
    val tintColor = if (isDestructive) cs.error else cs.primary
    val textColor = if (isDestructive) cs.error else cs.onSurface
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, null, tint = tintColor)
        Spacer(modifier = Modifier.width(16.dp))
        Text(text = label, color = textColor, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * A switch row whose whole area is the touch target, with a status line reading 已开启 or 已关闭 under
 * the label.
 */
@Composable
fun SwitchRow(
    icon: ImageVector,
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val cs = MaterialTheme.colorScheme
    // The row flips the value itself by passing !checked; Role.Switch tells accessibility services
    // the row acts as a switch.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.Switch) { onCheckedChange(!checked) }
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, null, tint = cs.primary)
        Spacer(modifier = Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(label, color = cs.onSurface, style = MaterialTheme.typography.bodyLarge)
            Text(
                text = if (checked) "已开启" else "已关闭",
                color = cs.onSurfaceVariant,
                fontSize = 12.sp
            )
        }
        // A null onCheckedChange makes the Switch display-only, so a tap on it reaches the row's
        // clickable and the value changes once, not twice.
        Switch(
            checked = checked,
            onCheckedChange = null,
            colors = SwitchDefaults.colors(
                checkedThumbColor = cs.primary,
                checkedTrackColor = cs.primary.copy(alpha = 0.45f),
                checkedBorderColor = cs.primary,
                uncheckedThumbColor = cs.outline,
                uncheckedTrackColor = cs.surfaceContainerHighest,
                uncheckedBorderColor = cs.outline
            )
        )
    }
}
