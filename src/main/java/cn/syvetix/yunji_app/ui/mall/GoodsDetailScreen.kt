/*
 * Shows one goods item and the small building blocks used to lay it out. GoodsDetailScreen
 * collects the view model's state and keeps local flags for the two confirm sheets, the menu and
 * sharing. It passes the state to effect composables that react to results: a toast, leaving after
 * an action, and recording a purchase into bought and newDoc. The bottom bar switches on bought,
 * and ownership is found by comparing the seller with AuthHolder.name. Each confirm sheet runs
 * GoodsActionLambda, with 0 for buying and 1 for deleting.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.lambdas.GoodsActionLambda
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.data.remote.Endpoints
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import coil.compose.AsyncImage

/**
 * A goods item: its screenshots, summary, description and delivery notes, and a bottom bar that buys
 * it (after a confirmation), opens the bought document through [onViewDoc] (goods id, the seller's
 * document, the title), or, for its seller, delists, relists or deletes it.
 */
@Composable
fun GoodsDetailScreen(
    goods: MallGoodsItem,
    onBack: () -> Unit,
    onOpenPreview: () -> Unit,
    onViewDoc: (String, String, String) -> Unit,
    model: GoodsDetailViewModel = viewModel(factory = GoodsDetailViewModelFactory()),
) {
    // Kept as a State object rather than a delegate; the effects receive it whole, and the bar
    // reads .value.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Recomputed on each composition from the current AuthHolder.name.
    val isOwner = goods.seller == AuthHolder.name
    // Bought before, or now: the bar offers the document instead of the purchase.
    val bought = remember { mutableStateOf(AuthHolder.name in goods.buyers) }
    // Starts from goods.myDoc and is handed to PurchaseResultEffect; when it is blank, opening the
    // document falls back to the goods title.
    val newDoc = remember { mutableStateOf(goods.myDoc) }
    val confirmBuy = remember { mutableStateOf(false) }
    val confirmDelete = remember { mutableStateOf(false) }
    val menu = remember { mutableStateOf(false) }
    val share = remember { mutableStateOf(false) }
    // Rebuilt only when goods changes; each image name becomes a URL built with the goods id.
    val screenshots = remember(goods) { ArrayList(goods.images.map { Endpoints.buildProductImageUrl(goods.id, it) }) }
    // The three effects share uiState, and the last two also get the navigation callback or the
    // purchase flags they update.
    ToastOnResultEffect(uiState, model)
    ActionDoneEffect(uiState, onBack)
    PurchaseResultEffect(uiState, bought, newDoc)

    // The shelf toggle passes whether the status is currently "on". Buying is offered only while
    // the status is "on". The content lambda builds a composable function and calls it with the
    // Scaffold padding.
    Scaffold(
        topBar = { GoodsDetailTopBar(onBack, false, menu, share) },
        bottomBar = {
            BottomActionBarContent(
                isOwner = isOwner,
                isOffShelf = uiState.value.toggling,
                isDeletable = uiState.value.deleting,
                onToggleShelf = { model.toggleStatus(goods.id, goods.status == "on") },
                onDelete = { confirmDelete.value = true },
                showBuyBar = bought.value,
                onPurchase = { item, _, _ -> onViewDoc(item.id, item.doc, newDoc.value.ifBlank { item.title }) },
                item = goods,
                isBuying = uiState.value.buying,
                onBuy = { confirmBuy.value = true },
                isPurchasable = goods.status == "on",
                cloudPrice = goods.coins,
            )
        },
    ) { padding -> GoodsDetailPaddedContent(screenshots, context, goods, onOpenPreview, isOwner)(padding) }

    // The sheet stays while confirmBuy is true. Dismissing clears it, and the confirm action
    // receives the same flag so it can close the sheet.
    if (confirmBuy.value) {
        ConfirmSheet("购买文档", "确定花费 ${goods.coins} 云币购买「${goods.title}」吗？", "购买", onDismiss = { confirmBuy.value = false }, onConfirm = GoodsActionLambda(model, goods, confirmBuy, 0))
    }
    // Deleting uses the destructive style and the same pattern, with 1 instead of 0.
    if (confirmDelete.value) {
        ConfirmSheet("删除商品", "删除后买家已购的文档不受影响，确定删除「${goods.title}」吗？", "删除", destructive = true, onDismiss = { confirmDelete.value = false }, onConfirm = GoodsActionLambda(model, goods, confirmDelete, 1))
    }
}

/** The screenshots in a row; a tap hands on the index. */
@Composable
internal fun ImageStrip(screenshots: ArrayList<String>, onPreview: (Int) -> Unit) {
    // An empty list draws nothing at all, not even the row's padding.
    if (screenshots.isEmpty()) return
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each tile is 120 by 200dp. The item builder returns a lambda that is called with the
        // item scope and the index.
        items(screenshots.size) { index -> ScreenshotItemContent(screenshots, 120.dp, 200.dp, onPreview)(this, index) }
    }
}

/**
 * Crops the image to a fixed size. The clip comes before clickable, so the press ripple keeps the
 * rounded 12dp corners.
 */
@Composable
internal fun ImageTile(imageUrl: String, width: Dp, height: Dp, onClick: () -> Unit) {
    AsyncImage(
        model = imageUrl,
        contentDescription = "商品截图",
        contentScale = ContentScale.Crop,
        modifier = Modifier.size(width, height).clip(RoundedCornerShape(12.dp)).clickable(onClick = onClick),
    )
}

/** One card of the detail page. */
@Composable
internal fun DetailSectionCard(content: @Composable ColumnScope.() -> Unit) {
    // Each card is inset 16dp from both sides with 16dp corners; its column content is laid out by
    // DetailSectionCardContent.
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp), shape = RoundedCornerShape(16.dp)) { DetailSectionCardContent(content) }
}

/**
 * The icon has no content description and is tinted primary. Top alignment keeps it level with the
 * first line when the text wraps.
 */
@Composable
internal fun IconLabel(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.Top) {
        Icon(icon, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(8.dp))
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}
