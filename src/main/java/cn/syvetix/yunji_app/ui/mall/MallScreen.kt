/*
 * Builds the mall screen in Compose, which switches between browsing listed goods and managing the
 * user's own goods. MallScreen collects state from MallViewModel and MyGoodsViewModel. It keeps
 * the selected tab, search query, sort choice and dialog targets as local state, and derives a
 * filtered, sorted list that it passes to MallBrowseTab. User actions return as callbacks: browse
 * refresh and redeem go to the mall model, while toggle and delete on the mine tab go to the
 * my-goods model. The card, search bar, menu row and chip composables wrap shared content
 * composables in common shapes, colors and borders.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.AppPullRefreshBox
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import java.util.Locale

/**
 * Grid-style goods tile whose clip uses the same 16dp shape as the card, so the click ripple stays
 * inside the rounded outline; owned is passed straight to the content composable.
 */
@Composable
fun GoodsGridCard(
    item: MallGoodsItem,
    owned: Boolean,
    onClick: () -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = cs.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.5.dp),
        border = BorderStroke(0.5.dp, cs.onSurfaceVariant.copy(alpha = 0.18f)),
    ) {
        GoodsGridCardContent(colors = cs, goodsItem = item, owned = owned)
    }
}

/**
 * List-style counterpart of GoodsGridCard with identical card styling and only a different content
 * composable, so a styling change usually has to be made in both.
 */
@Composable
fun GoodsListCard(
    item: MallGoodsItem,
    owned: Boolean,
    onClick: () -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = cs.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.5.dp),
        border = BorderStroke(0.5.dp, cs.onSurfaceVariant.copy(alpha = 0.18f)),
    ) {
        GoodsListCardContent(colors = cs, goodsItem = item, owned = owned)
    }
}

/**
 * Browse tab that owns its layout toggle and search visibility, while the query, sort index and
 * already filtered goods come from MallScreen; a pull to refresh and a retry both call the same
 * onRetry.
 */
@Composable
fun MallBrowseTab(
    state: MallViewModel.UiState,
    query: String,
    onQueryChange: (String) -> Unit,
    selectedIndex: Int,
    onSelectItem: (Int) -> Unit,
    goods: List<MallGoodsItem>,
    onItemClick: (MallGoodsItem) -> Unit,
    onRetry: () -> Unit,
) {
    // rememberSaveable keeps the grid or list choice across configuration changes, but
    // searchVisible uses plain remember, so the search bar starts hidden again after recreation.
    val adaptiveGrid = rememberSaveable { mutableStateOf(false) }
    val searchVisible = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    // Keyed on visibility, so focus is requested each time search opens; requestFocus needs
    // focusRequester to be attached inside MallBrowseContent by the time this effect runs.
    LaunchedEffect(searchVisible.value) {
        if (searchVisible.value) focusRequester.requestFocus()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The refresh indicator follows state.loading, so it stays visible until the view model
        // clears loading, whichever action started the load.
        AppPullRefreshBox(
            refreshing = state.loading,
            onRefresh = onRetry,
            modifier = Modifier.fillMaxSize(),
        ) {
            MallBrowseContent(state = state, selectedIndex = selectedIndex, onSelectItem = onSelectItem, adaptiveGrid = adaptiveGrid, query = query, onQueryChange = onQueryChange, goods = goods, onItemClick = onItemClick, onRetry = onRetry, searchVisible = searchVisible, focusRequester = focusRequester)
        }
    }
}

/**
 * Mine tab with a header card for redeem and trade records, followed by one body chosen from the
 * error, loading and list state.
 */
@Composable
fun MallMineTab(
    state: MyGoodsViewModel.UiState,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onRecordClick: () -> Unit,
    onRedeemClick: () -> Unit,
    onItemClick: (MallGoodsItem) -> Unit,
    onToggle: (MallGoodsItem) -> Unit,
    onEdit: (MallGoodsItem) -> Unit,
    onDelete: (MallGoodsItem) -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = cs.surfaceContainerLow),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.5.dp),
            border = BorderStroke(0.5.dp, cs.onSurfaceVariant.copy(alpha = 0.18f)),
        ) {
            MallMineTabCardContent(colorScheme = cs, onRedeemClick = onRedeemClick, onRecordClick = onRecordClick, uiState = state)
        }
        Spacer(modifier = Modifier.height(12.dp))

        val err = state.error

        val data = state.data

        // Branch order matters: an error with an empty list wins first; an error while goods exist
        // falls through to the list, since MallScreen clears such errors. Loading with no goods
        // also reaches the else branch and shows an empty LazyColumn.
        when {
            err != null && data.goods.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = err, color = cs.error)
                        Spacer(modifier = Modifier.height(8.dp))
                        OutlinedAppButton(onClick = onRetry) { Text("重试") }
                    }
                }
            }

            // The !state.loading check keeps the empty message from appearing during the first
            // load, before any goods have arrived.
            data.goods.isEmpty() && !state.loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(Icons.Outlined.Inventory2, null, tint = cs.onSurfaceVariant, modifier = Modifier.size(48.dp))
                        Spacer(modifier = Modifier.height(8.dp))
                        Text("你还没有上架任何文档", color = cs.onSurfaceVariant)
                    }
                }
            }

            else -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Called inside the LazyColumn's LazyListScope, so GoodsListContent adds lazy
                    // items and receives the row actions as callbacks.
                    GoodsListContent(state = state, onItemClick = onItemClick, onToggle = onToggle, onDelete = onDelete, onEdit = onEdit)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MallScreen(
    onBack: () -> Unit,
    showNavIcon: Boolean = true,
    onOpenGoods: (MallGoodsItem) -> Unit,
    onOpenMyGoods: () -> Unit,
    onPublish: () -> Unit,
    onOpenTrades: () -> Unit,
    onOpenCoins: () -> Unit,
    onEditGoods: (MallGoodsItem) -> Unit,
    model: MallViewModel = viewModel(factory = MallViewModelFactory()),
    myGoodsModel: MyGoodsViewModel = viewModel(factory = MyGoodsViewModelFactory()),
) {
    val state by model.uiState.collectAsStateWithLifecycle()
    val myState by myGoodsModel.uiState.collectAsStateWithLifecycle()
    val toastState = model.toast.collectAsStateWithLifecycle()
    val toast by toastState

    // tab and sortIndex survive recreation through rememberSaveable, whereas query, the redeem
    // flag and deleteTarget use remember and reset.
    val tab = rememberSaveable { mutableIntStateOf(0) }
    var redeem by remember { mutableStateOf(false) }
    var deleteTarget by remember { mutableStateOf<MallGoodsItem?>(null) }
    var query by remember { mutableStateOf("") }
    var sortIndex by rememberSaveable { mutableIntStateOf(0) }
    // Filter by title or description, then order by the selected sort option.
    val sorted = remember(state.goods, query, sortIndex) {
        // For example, a query of "  Notes " becomes "notes" and matches the title "My notes"; a
        // blank query skips filtering entirely. state.goods is copied and each sort returns a new
        // list, so the view model's list is never reordered.
        val keyword = query.trim().lowercase(Locale.getDefault())
        var items: Iterable<MallGoodsItem> = state.goods.toList()
        if (keyword.isNotEmpty()) {
            items = items.filter {
                it.title.lowercase(Locale.getDefault()).contains(keyword) ||
                    it.desc.lowercase(Locale.getDefault()).contains(keyword)
            }
        }
        // Sort indexes: 1 is coins ascending, 2 is coins descending, 3 is sales descending and 4
        // is oldest first; 0 and any other value mean newest first.
        when (sortIndex) {
            1 -> items.sortedBy { it.coins }
            2 -> items.sortedByDescending { it.coins }
            3 -> items.sortedByDescending { it.sales }
            4 -> items.sortedBy { it.createdAt }
            else -> items.sortedByDescending { it.createdAt }
        }
    }

    // Keyed on Unit, so this runs once per entry into composition, and only fetches if the
    // retained view model has no goods yet.
    LaunchedEffect(Unit) {
        if (state.goods.isEmpty()) model.load()
    }

    // Loads the "mine" list lazily the first time tab 1 is shown. Later switches reload only if
    // the list is still empty; a publish, edit, delist, relist or delete reloads it through the
    // MALL refresh that MyGoodsViewModel listens to.
    LaunchedEffect(tab.intValue) {
        if (tab.intValue == 1 && myState.data.goods.isEmpty()) myGoodsModel.load()
    }

    // The balance is refetched every time MallScreen enters composition, unlike the goods list.
    LaunchedEffect(Unit) {
        model.loadBalance()
    }
    // Shows each toast (a redeem's outcome) and clears it, so an unchanged value cannot restart this effect.
    LaunchedEffect(toast) {
        MallToastEffect(toastState, model).collect()
    }

    // Clears the error once observed while goods are listed; with no goods it stays for the retry
    // view. The effect is keyed on the error value, so only a new
    // non-null error reaches consumeError again.
    LaunchedEffect(myState.error) {
        if (myState.error != null && myState.data.goods.isNotEmpty()) myGoodsModel.clearError()
    }

    // The top bar shows the coin balance (loadBalance); a tap on it opens the coins page.
    Scaffold(topBar = {
        MallTopBarContent(showNavIcon, onBack, onOpenCoins, model.uiState.collectAsStateWithLifecycle())
    }, floatingActionButton = {
        FloatingActionButton(onClick = {
            onPublish()
        }) { Text("+") }
    }) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
          // MallTabSegment receives the tab state itself and writes the new index into it, which
          // re-keys the lazy load effect for the mine tab.
          SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) { MallTabSegment(tab) }
          Box {
            // Only tab 0 shows browsing; every other value falls to the "mine" tab. A row's toggle
            // delists or relists it, its edit opens the editor.
            when {
                // Writing query or sortIndex changes the keys of the sorted computation, so the
                // browse list is recomputed on every keystroke and sort change.
                tab.intValue == 0 -> MallBrowseTab(state = state, query = query, onQueryChange = { query = it }, selectedIndex = sortIndex, onSelectItem = { sortIndex = it }, goods = sorted, onItemClick = onOpenGoods, onRetry = { model.load() })
                else -> MallMineTab(state = myState, onRetry = { myGoodsModel.load() }, onRefresh = { myGoodsModel.load() }, onRecordClick = onOpenTrades, onRedeemClick = { redeem = true }, onItemClick = onOpenGoods, onToggle = { if (it.status == "on") myGoodsModel.delist(it.id) else myGoodsModel.relist(it.id) }, onEdit = onEditGoods, onDelete = { deleteTarget = it })
            }
          }
        }
    }

    // The sheet closes as soon as exchange is called, without waiting for the result; the outcome
    // reaches the user later through the toast effect.
    if (redeem) {
        RedeemDialog(onDismiss = { redeem = false }, onRedeem = { code ->
            model.exchange(code)
            redeem = false
        })
    }

    // Copying the delegated deleteTarget into a local val allows the null check to smart-cast for
    // the title text.
    val dt = deleteTarget
    if (dt != null) {
        // onConfirm reads deleteTarget again instead of dt, then sets it to null so the sheet
        // leaves composition after the delete is sent to myGoodsModel.
        ConfirmSheet(title = "删除商品", content = "确定删除《${dt.title}》？此操作不可恢复。", confirmText = "删除", destructive = true, onDismiss = { deleteTarget = null }, onConfirm = {
            deleteTarget?.let { myGoodsModel.delete(it.id) }
            deleteTarget = null
        })
    }
}

/**
 * Pill-shaped search bar wrapper with a translucent background; query, focus and back handling all
 * pass through to MallSearchBarContent.
 */
@Composable
fun MallSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    focusRequester: FocusRequester,
    onBack: () -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp),
        color = cs.surfaceContainerLow.copy(alpha = 0.9f),
        border = BorderStroke(0.5.dp, cs.outline.copy(alpha = 0.35f)),
    ) {
        MallSearchBarContent(colors = cs, query = query, onQueryChange = onQueryChange, onBack = onBack, focusRequester = focusRequester)
    }
}

/**
 * The code text is held in remember here, so it starts empty each time the sheet opens, because
 * MallScreen removes RedeemDialog from composition when redeem becomes false. RedeemDialogContent
 * returns a lambda that is invoked with the sheet's scope.
 */
@Composable
fun RedeemDialog(onDismiss: () -> Unit, onRedeem: (String) -> Unit) {
    val code = remember { mutableStateOf("") }

    AppBottomSheet(onDismiss = onDismiss, content = {
        RedeemDialogContent(onRedeem = onRedeem, code = code)(this)
    })
}

/**
 * Menu row whose clip comes before clickable so the ripple is rounded, and whose padding comes
 * after it, so the padded area is also tappable.
 */
@Composable
fun MallMenuRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = icon, contentDescription = null, tint = cs.primary, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) lets the text column take the remaining width, pushing the chevron to the
        // row's end whatever the title length.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            Text(text = subtitle, color = cs.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
        Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = cs.onSurfaceVariant, modifier = Modifier.size(20.dp))
    }
}

/**
 * Sort chip whose border is always built as enabled, changing only with selection; SortChipLabel
 * returns a composable lambda that is invoked at once inside the label slot.
 */
@Composable
fun SortChip(selected: Boolean, label: String, onClick: () -> Unit) {
    FilterChip(selected = selected, onClick = onClick, label = {
        SortChipLabel(label = label)()
    }, shape = CircleShape, border = FilterChipDefaults.filterChipBorder(enabled = true, selected = selected))
}
