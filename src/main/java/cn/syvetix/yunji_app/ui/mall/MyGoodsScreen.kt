/*
 * Builds the seller's goods list screen, its card row and the goods edit screen. MyGoodsScreen
 * loads data from the view model once and collects its state in a lifecycle-aware way. It keeps
 * two nullable targets: deleteTarget is set by a row action and opens a confirm sheet that deletes
 * by id, and editTarget is set by the body and passed on to onEditGoods. EditGoodsScreen copies
 * the item into local editable state. It shares two image lists and an uploading flag among the
 * picker callback, the form body and the save bar, and works out from that state whether saving is
 * allowed.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.ConfirmSheet

/**
 * A row tap goes to onOpenGoods and a row action asks for delete confirmation; edits reach
 * onEditGoods only through editTarget.
 */
@Composable fun MyGoodsScreen(
    onBack: () -> Unit,
    onPublish: () -> Unit,
    onOpenGoods: (MallGoodsItem) -> Unit,
    onEditGoods: (MallGoodsItem) -> Unit,
    model: MyGoodsViewModel = viewModel(factory = MyGoodsViewModelFactory())
) {
    val uiState = model.uiState.collectAsStateWithLifecycle()

    // 删除确认 sheet
    val deleteTarget = remember { mutableStateOf<MallGoodsItem?>(null) }
    // A row's 编辑 sets this; the edit page opens for it.
    val editTarget = remember { mutableStateOf<MallGoodsItem?>(null) }
    // The effect is keyed on the chosen item and sets the value back to null first. The block then
    // leaves composition, so picking the same item again later starts a fresh effect.
    editTarget.value?.let { LaunchedEffect(it) { editTarget.value = null; onEditGoods(it) } }

    // Keyed on Unit, so load runs once while this screen stays in composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.load() }
    // A failed action or load is shown once, then cleared.
    LaunchedEffect(uiState.value.error) { MyGoodsToastEffect(uiState, model).collect() }

    Scaffold(
        topBar = { AppTopBar(title = "我的商品", onBack = onBack) },
        floatingActionButton = { FloatingActionButton(onClick = onPublish) { Icon(Icons.Filled.Add, "上架商品") } },
        content = {
            MyGoodsScreenBody(
                padding = it,
                uiState = uiState,
                viewModel = model,
                onSelect = onOpenGoods,
                onAction = { goods -> deleteTarget.value = goods },
                selectedItem = editTarget
            )
        }
    )

    // The sheet exists only while deleteTarget holds an item. Dismiss and confirm both clear it,
    // and confirm calls delete with the item id before closing.
    deleteTarget.value?.let { item ->
        ConfirmSheet(
            title = "删除商品",
            content = "确定删除《${item.title}》？此操作不可恢复。",
            confirmText = "删除",
            destructive = true,
            onDismiss = { deleteTarget.value = null },
            onConfirm = {
                model.delete(item.id)
                deleteTarget.value = null
            }
        )
    }
}

@Composable fun MyGoodsRow(
    item: MallGoodsItem,
    onToggle: () -> Unit,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    onClick: () -> Unit
) {
    val scheme = MaterialTheme.colorScheme
    val context = LocalContext.current
    // Only the exact status "on" counts as on sale; any other value is treated as off sale.
    val isOnSale = item.status == "on"

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = scheme.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.5.dp),
        border = BorderStroke(0.5.dp, scheme.onSurfaceVariant.copy(alpha = 0.18f))
    ) {
        MyGoodsRowContent(
            scheme = scheme,
            item = item,
            context = context,
            isOnSale = isOnSale,
            onEdit = onEdit,
            onToggle = onToggle,
            onDelete = onDelete
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class,
    kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@Composable fun EditGoodsScreen(
    item: MallGoodsItem,
    onBack: () -> Unit,
    model: MyGoodsViewModel = viewModel(factory = MyGoodsViewModelFactory())
) {
    val context     = LocalContext.current
    val coroutine   = rememberCoroutineScope()
    val scheme      = MaterialTheme.colorScheme
    // Each remember has no key, so these values come from item only on first composition and later
    // changes to item are not picked up here.
    var title       by remember { mutableStateOf(item.title) }
    var desc        by remember { mutableStateOf(item.desc) }
    var coinsText   by remember { mutableStateOf(item.coins.toString()) }
    // 两套图片状态：images 以商品现有图片开始，rawImages 以空列表开始
    val images      = remember { mutableStateListOf<String>().also { it.addAll(item.images) } }
    val rawImages   = remember { mutableStateListOf<String>() }
    // Kept as a MutableState object, not a delegated var, so the picker callback can receive and
    // set it while isUploading reads it for canSave.
    val uploading = remember { mutableStateOf(false) }
    val isUploading by uploading
    var isSaving    by remember { mutableStateOf(false) }

    // 图片选择器：选中后交给回调处理
    val imagePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> GoodsImagePickerCallback(images, rawImages, context, coroutine, uploading).invoke(uri) }

    val fieldColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = scheme.surfaceContainerLow,
        unfocusedContainerColor = scheme.surfaceContainerLow,
        focusedBorderColor = scheme.primary,
        unfocusedBorderColor = scheme.outlineVariant
    )
    // Any text that is not a whole number, such as "" or "12a", gives null.
    val coins       = coinsText.toIntOrNull()
    // For example, title "杯子" with coinsText "50" passes when no upload or save is running. Coin
    // values "0", "101" or "abc", or a blank title, block saving.
    val canSave     = title.isNotBlank() && coins != null && coins in 1..100 && !isUploading && !isSaving

    Scaffold(
        topBar = { AppTopBar(title = "编辑商品", onBack = onBack) },
        bottomBar = {
            EditGoodsSaveBar(
                scheme = scheme,
                onBack = onBack,
                model = model,
                item = item,
                coins = coins,
                canSave = canSave,
                images = images,
                rawImages = rawImages,
                isSaving = isSaving,
                onSavingChange = { isSaving = it },
                title = title,
                desc = desc
            )
        }
    ) { padding ->
        EditGoodsBody(
            padding = padding,
            fieldColors = fieldColors,
            scheme = scheme,
            title = title,
            onTitleChange = { title = it },
            desc = desc,
            onDescChange = { desc = it },
            coinsText = coinsText,
            onCoinsTextChange = { coinsText = it },
            images = images,
            rawImages = rawImages,
            imagePicker = imagePicker,
            context = context,
            item = item,
            isUploading = isUploading
        )
    }
}
