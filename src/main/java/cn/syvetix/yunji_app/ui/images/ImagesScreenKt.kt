/*
 * Builds the image management screen: a scaffold with a title bar, an add-photo button and a body,
 * plus bottom sheets for each image's menu, for renaming and for delete confirmation. The screen
 * holds three nullable selections (menuFor, renameFor, deleteFor), and a non-null value shows the
 * matching sheet. The body gets the menu state so it can open the menu, and each menu action
 * clears the menu before it sets the next selection. A picked picture is copied to the cache and
 * then passed to model.upload, and the model's toast flow is shown through TopToast. Saving to the
 * gallery runs ImageSaveTask on a new thread and reports the result on the main thread.
 */
package cn.syvetix.yunji_app.ui.images

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.gallery.ImageSaveTask
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.InputSheet
import cn.syvetix.yunji_app.ui.common.SwipeCard
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.editor.copyUriToCache
import kotlinx.coroutines.launch

@Composable
fun ImageCell(
    item: ImageItem,
    userName: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // ImageCellContent returns a composable lambda, which is called at once inside the card. The
    // cell's URL is built from the current user name.
    SwipeCard(onDelete, Modifier.aspectRatio(1f), 40f, 20.dp, 18.dp, 8.dp) {
        ImageCellContent(onClick, onLongClick, item.url(userName), item)()
    }
}

@Composable
fun ImagesScreen(
    onBack: () -> Unit,
    useWindowInsets: Boolean = true,
    onRetry: () -> Unit,
    model: ImagesViewModel = viewModel(factory = ImagesViewModelFactory()),
) {
    // This is kept as a State instead of being delegated, so ImagesScreenBody receives the holder
    // and reads the value itself.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val toast by model.toast.collectAsStateWithLifecycle()
    val ctx = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val userName = AuthHolder.name
    // The State holder is kept alongside the delegate so ImagesScreenBody can write to it. Both
    // read and write the same remembered value.
    val menuForState = remember { mutableStateOf<ImageItem?>(null) }
    var menuFor by menuForState
    var deleteFor by remember { mutableStateOf<String?>(null) }
    // The holder is passed to ImageRenameHandler so the handler can close the rename sheet after
    // it confirms.
    val renameForState = remember { mutableStateOf<ImageItem?>(null) }
    var renameFor by renameForState
    val scope = rememberCoroutineScope()

    // The effect is keyed on toast, so it runs again for each new value. It shows the message,
    // then calls consumeToast.
    LaunchedEffect(toast) { toast?.let { TopToast.show(it, false); model.consumeToast() } }

    // GetContent delivers a null uri when the user backs out of the picker without choosing; a
    // picture that cannot be read is told instead of uploaded.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) copyUriToCache(ctx, uri).let { if (it == null) TopToast.show("读取图片失败", false) else model.upload(it) }
    }

    Box(Modifier.fillMaxSize()) {
        Scaffold(
            topBar = { ImagesTitleContent(!useWindowInsets, onBack)() },
            floatingActionButton = { AddPhotoFabHost(picker)() },
        ) { pad ->
            ImagesScreenBody(
                useWindowInsets,
                model,
                uiState,
                userName,
                ctx,
                scope,
                onRetry,
                menuForState,
            )(pad)
        }
    }

    // 菜单 sheet
    menuFor?.let { item ->
        val url = item.url(userName)
        // Each action clears menuFor before it sets renameFor or deleteFor. This means the menu
        // sheet and the next sheet are never shown together. Delete keeps only the file name, not
        // the item.
        showItemMenu(
            ctx,
            item,
            url,
            clipboard,
            { menuFor = null; renameFor = item },
            { menuFor = null; deleteFor = item.image },
            { menuFor = null })
    }
    // 重命名 sheet
    renameFor?.let { item ->
        // 扩展名不参与编辑，确认时再拼回去
        val dot = item.image.lastIndexOf('.')
        // Only a dot after the first character splits the name. "a.b.png" gives base "a.b" and ext
        // "png". ".png" (dot 0) and "name" (dot -1) keep the whole name with no extension. "a."
        // gives base "a" and an empty ext, so the plain label is used.
        val ext = if (dot > 0) item.image.substring(dot + 1) else ""
        val base = if (dot > 0) item.image.substring(0, dot) else item.image
        val label = if (ext.isNotEmpty()) "新名称（扩展名 .$ext 将保留）" else "新名称"
        InputSheet("重命名图片", label, base, "确定", true, onDismiss = { renameFor = null }, onConfirm = ImageRenameHandler(base, ext, scope, model, item, renameForState))
    }
    // 删除二次确认 sheet
    deleteFor?.let { name ->
        ConfirmSheet(
            "删除图片",
            "图片删除后不可恢复（不进回收站），确定删除「" + name + "」吗？",
            "删除",
            destructive = true,
            onDismiss = { deleteFor = null },
        ) {
            // The selection is cleared before the launch so the sheet closes at once. The name is
            // already captured for model.delete.
            deleteFor = null
            scope.launch { model.delete(name) }
        }
    }
}

@Composable
fun MenuRow(icon: ImageVector, label: String, danger: Boolean = false, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A danger row uses the error colour for its icon, and other rows use primary. The label
        // text always keeps the default colour.
        val tint = if (danger) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
        Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = tint)
        Spacer(Modifier.width(14.dp))
        Text(label, style = MaterialTheme.typography.bodyLarge)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showItemMenu(
    context: Context,
    item: ImageItem,
    url: String,
    clipboard: ClipboardManager,
    onRename: () -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded opens the menu fully expanded instead of half-way. onDismiss is also
    // passed to ItemMenuSheet so that items there can close the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        ItemMenuSheet(item, clipboard, url, onDismiss, onRename, context, onDelete)
    }
}

/** Saves the image at [url] to the gallery on a worker thread (ImageSaveTask) and tells the result. */
fun saveImageToLocal(context: Context, url: String, item: ImageItem) {
    // ImageSaveTask calls back on the worker thread, so the callback posts to the main looper
    // before it calls TopToast. The second argument is the negation of ok.
    val main = Handler(Looper.getMainLooper())
    Thread(ImageSaveTask(url, context, { ok, message -> main.post { TopToast.show(message, !ok) } }, item.image)).start()
}
