package cn.syvetix.yunji_app.ui.keys

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.keyedit.DeleteKeyAction
import app.ui.keyedit.ReloadKeysAction
import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.images.MenuRow

data class KeysUiState(val loading: Boolean, val error: String?, val items: List<KeyItem>)

/** Turning a key on ("key protection") is for VIP only; turning it off is always allowed. */
fun protectionAllowed(isVip: Boolean, turningOn: Boolean): Boolean {
    if (turningOn && !isVip) TopToast.show("开通会员后可开启密钥保护", true)
    return isVip || !turningOn
}

/**
 * The keys of the user's documents: copy, switch on and off, edit (keys, mode, switches), delete
 * one key or both. [isVip] comes from the profile that opened the page and is checked again from
 * the profile here; [onOpenVip] opens the VIP page.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun KeysScreen(
    onBack: () -> Unit,
    isVip: Boolean,
    onOpenVip: () -> Unit,
    model: KeysViewModel = viewModel(factory = KeysViewModelFactory()),
) {
    val state = model.uiState.collectAsState()
    val vip = remember { mutableStateOf(isVip) }
    val context = LocalContext.current
    LaunchedEffect(Unit) { KeysScreenVipLambda(context, vip)() }
    toastEffect(model.toast.collectAsState(), model)
    val clipboard = LocalClipboardManager.current
    val selected = remember { mutableStateOf<KeyItem?>(null) }
    val deleteTarget = remember { mutableStateOf<KeyItem?>(null) }
    val codeMode = remember { mutableStateOf<EncMode?>(null) }

    Scaffold(topBar = { KeysTopBar(onBack) }) { padding ->
        val items = state.value.items
        Column(Modifier.padding(padding).fillMaxSize()) {
            when {
                state.value.loading && items.isEmpty() -> Text("加载中…", Modifier.padding(16.dp))
                state.value.error != null -> Text(state.value.error!!, Modifier.padding(16.dp).clickable(onClick = ReloadKeysAction(model, 0) as () -> Unit))
                items.isEmpty() -> Text("暂无密钥", Modifier.padding(16.dp))
            }
            LazyColumn(Modifier.fillMaxSize()) {
                items(items.size, key = { items[it].title }) { i ->
                    KeyListItem(i, items, onOpenVip, clipboard, model, vip, selected, deleteTarget)
                }
            }
        }
    }

    selected.value?.let { item ->
        KeyEditSheet(item, true, vip.value, { plainKey, linkKey, mode, enablePlain, enableLink ->
            model.saveKey(item.title, plainKey, linkKey, mode, enablePlain, enableLink) { selected.value = null }
        }, { m: EncMode -> codeMode.value = m }.takeIf { vip.value }) { selected.value = null }
    }
    codeMode.value?.let { m ->
        val language = remember { mutableStateOf(0) }
        AppBottomSheet(onDismiss = { codeMode.value = null }) { DecryptCodeSheetContent(language, clipboard, m, snippetLanguages) }
    }
    deleteTarget.value?.let { item ->
        val onDelete = DeleteKeyAction(model, item, deleteTarget) as (Boolean, Boolean) -> Unit
        AppBottomSheet(onDismiss = { deleteTarget.value = null }) { DeleteKeySheetLambda(item, onDelete)(this) }
    }
}

/** One key card; [onAddClick] opens the VIP page from the mode hint a non-VIP gets. */
@Composable
fun KeyCard(
    item: KeyItem,
    isRevealed: Boolean,
    onAddClick: () -> Unit,
    clipboardManager: ClipboardManager,
    onToggle: (Boolean, Boolean) -> Unit,
    onSelect: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    val dialog = remember { mutableStateOf(false) }
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        // isRevealed is the VIP flag: a VIP changes the mode in the edit sheet, others get the VIP hint.
        KeyCardLambda(item, { index, on -> if (protectionAllowed(isRevealed, on)) onToggle(index == 0, on) }, clipboardManager, isRevealed, onSelect,
            dialog, onSelect, onDeleteClick)(this)
    }
    if (dialog.value) {
        ConfirmSheet("会员功能", "开通会员后可更改加密模式", "开通会员", onDismiss = { dialog.value = false }) {
            dialog.value = false
            onAddClick()
        }
    }
}

/** A key's value with copy and its on/off switch. */
@Composable
fun KeyInfoRow(
    icon: ImageVector,
    title: String,
    value: String,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
    clipboard: ClipboardManager,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.width(8.dp))
        Text(title, style = MaterialTheme.typography.bodySmall)
        Text(value, Modifier.weight(1f).padding(start = 8.dp), style = MaterialTheme.typography.bodyMedium)
        Switch(checked = enabled, onCheckedChange = onToggle)
        IconButton(onClick = {
            clipboard.setText(AnnotatedString(value))
            TopToast.show("已复制$title", false)
        }) { Icon(Icons.Outlined.ContentCopy, contentDescription = "复制$title") }
    }
}

/** A row of a bottom sheet's action list: the images menu's row. */
@Composable
fun SheetActionItem(icon: ImageVector, label: String, destructive: Boolean = false, onClick: () -> Unit) =
    MenuRow(icon, label, destructive, onClick)
