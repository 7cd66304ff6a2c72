package cn.syvetix.yunji_app.ui.editor

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FormatAlignLeft
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.TextFormat
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.Save
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.lambdas.ImagePickAction
import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.repository.ImagesRepository
import cn.syvetix.yunji_app.data.repository.ALL_TEMPLATE_NAMES
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.data.repository.MallRepository
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.NoticeSheet
import cn.syvetix.yunji_app.ui.docs.ActionRow
import io.github.rosemoe.sora.widget.CodeEditor
import kotlinx.coroutines.launch

/**
 * The source editor of a document (Sora editor with TextMate highlighting): the top bar (undo,
 * redo, preview, save), the editor or its preview, the Markdown toolbar, find and replace, and
 * the image picker. The text shown before a save goes to the local versions once the save is done.
 */
@Composable
fun EditorScreen(
    title: String,
    isPrivate: Boolean,
    onBack: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenRich: () -> Unit,
    onOpenSettings: (() -> Unit)?,
    sellerLiveView: SellerLiveView?,
    savedStateHandle: SavedStateHandle?,
    viewModel: EditorViewModel = viewModel(factory = EditorViewModelFactory(LocalContext.current, title, isPrivate)),
) {
    val context = LocalContext.current
    val app = context.applicationContext as YunjiApplication
    // A bought document: the seller's text, read-only, loaded by its goods id.
    if (sellerLiveView != null) {
        SellerLiveScreen(sellerLiveView, app.docsRepository, onBack)
        return
    }
    val settingsStore = app.settingsStore
    val repository = remember { DocsRepository(ApiClient.api) }
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val editorRef = remember { mutableStateOf<CodeEditor?>(null) }
    val showSearch = remember { mutableStateOf(false) }
    val readerMode = remember { mutableStateOf(false) }
    val pendingExit = remember { mutableStateOf(false) }
    val styledReader = remember { mutableStateOf(false) }
    val canUndo = remember { mutableStateOf(false) }
    val canRedo = remember { mutableStateOf(false) }
    val showActions = remember { mutableStateOf(false) }
    val showToc = remember { mutableStateOf(false) }
    val showImages = remember { mutableStateOf(false) }
    val fontSize = remember { mutableFloatStateOf(14f) }
    val wordWrap = remember { mutableStateOf(true) }
    val loading = remember { mutableStateOf(true) }
    // The text as it was before the running save; written to the versions once the save is done.
    val previous = remember { mutableStateOf<String?>(null) }

    val ui = uiState.value
    val text = ui.draft ?: ui.loadedContent
    val language = remember(title, ui.loadedContent) { detectLanguage(title, ui.loadedContent) }
    val darkMode = MaterialTheme.colorScheme.surface.luminance() < 0.5f

    LaunchedEffect(Unit) { EditorToastCollector(viewModel) }
    LaunchedEffect(savedStateHandle) { EditorScreen2Loader(savedStateHandle, viewModel).invokeSuspend() }
    // The document's theme, the member flag (for the themes kept for members) and the saved word wrap.
    val docTheme = remember { mutableStateOf<String?>(null) }
    val vip = remember { mutableStateOf<Boolean?>(null) }
    val savedWrap = remember { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(Unit) {
        loadSettingsEffect(repository, title, app.profileRepository, settingsStore, docTheme, vip, savedWrap)
        savedWrap.value?.let { wordWrap.value = it }
    }
    val showThemes = remember { mutableStateOf(false) }
    LaunchedEffect(ui.loading) { loading.value = ui.loading }
    // Keyed on the save state only: clearing [previous] must not cancel the write it starts.
    LaunchedEffect(ui.saving, ui.dirty) { saveContentEffect(previous, uiState, context, title) }
    LaunchedEffect(pendingExit.value, ui.saving) { autoCloseEffect(onBack, pendingExit, uiState) }
    // A document on sale in the user's goods: a clean save ends with a notice that buyers see the new text.
    val listed = remember { mutableStateOf(false) }
    val wasSaving = remember { mutableStateOf(false) }
    val onSaleNotice = remember { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(title) { listedStateEffect(MallRepository(ApiClient.api), title, listed) }
    // Keyed like the versions' write, and wasSaving raised by the save itself: a quick save can end before a frame shows it running.
    LaunchedEffect(ui.saving, ui.dirty) { flagSyncEffect(wasSaving, uiState, listed, onSaleNotice) }
    BackHandler(enabled = readerMode.value) { readerMode.value = false }

    val save = {
        if (ui.dirty && !ui.saving) { previous.value = ui.loadedContent; wasSaving.value = true }
        viewModel.save()
    }

    Scaffold(
        topBar = {
            EditorAppBarContent(
                uiState, viewModel, title, language == "Markdown", onBack, readerMode, pendingExit,
                styledReader, canUndo, canRedo, editorRef, showActions, showToc,
            )
        },
        bottomBar = {
            if (!readerMode.value) {
                EditorToolbarContent(text, editorRef, title, language, scope, settingsStore, loading, uiState, showSearch, showImages, wordWrap)
            }
        },
    ) { padding ->
        EditorScreen13(
            text, showSearch, readerMode, editorRef, fontSize, uiState, viewModel, language, title, repository,
            darkMode, null, { readerMode.value = false }, canUndo, canRedo, wordWrap,
        ).Content(padding)
    }

    if (showActions.value) {
        EditorMoreMenu(
            onDismiss = { showActions.value = false },
            onSave = save,
            onSearch = { showSearch.value = true; readerMode.value = false },
            onFormat = EditorCommand(editorRef, language, scope),
            onTheme = { showThemes.value = true },
            onHistory = onOpenHistory,
            onRich = onOpenRich,
        )
    }
    if (showThemes.value) {
        EditorThemeSheet(docTheme.value ?: "default", vip.value == true, { theme ->
            docTheme.value = theme
            scope.launch { themeSwitchLambda(repository, title, theme) }
        }) { showThemes.value = false }
    }
    if (showImages.value) {
        EditorImagesSheet(app, repository = remember { ImagesRepository(ApiClient.api) }, editorRef) { showImages.value = false }
    }
    if (onSaleNotice.value == true) {
        NoticeSheet("已保存到在售文档", "此文档已上架云币商城，修改内容已购买的买家将同步可查看文档最新内容。", "知道了") { onSaleNotice.value = null }
    }
}

/** The sheet behind the top bar's save button: save, find and replace, format, theme, versions, WYSIWYG. */
@Composable
fun EditorMoreMenu(onDismiss: () -> Unit, onSave: () -> Unit, onSearch: () -> Unit, onFormat: () -> Unit, onTheme: () -> Unit, onHistory: () -> Unit, onRich: () -> Unit) {
    AppBottomSheet(onDismiss = onDismiss) {
        ActionRow(Icons.Outlined.Save, "保存") { onDismiss(); onSave() }
        ActionRow(Icons.Outlined.Search, "查找替换") { onDismiss(); onSearch() }
        ActionRow(Icons.Outlined.FormatAlignLeft, "格式化") { onDismiss(); onFormat() }
        ActionRow(Icons.Outlined.Palette, "文档主题") { onDismiss(); onTheme() }
        ActionRow(Icons.Outlined.History, "历史版本") { onDismiss(); onHistory() }
        ActionRow(Icons.Outlined.TextFormat, "富文本编辑") { onDismiss(); onRich() }
    }
}

/**
 * The document themes (the names the preview has CSS for); picking one saves it for the document.
 * A theme kept for members only shows a notice to others.
 */
@Composable
internal fun EditorThemeSheet(current: String, isVip: Boolean, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    val options = ALL_TEMPLATE_NAMES.map { ThemeOpt(it, if (it == "default") "默认" else it, 0xFF1F2328, false) }
    AppBottomSheet(onDismiss = onDismiss) {
        Text("文档主题", style = MaterialTheme.typography.titleLarge)
        options.forEach { opt ->
            val label = if (opt.key == current) "${opt.label}（当前）" else opt.label
            ActionRow(Icons.Outlined.Palette, label, onClick = ThemeSelectAction(opt.vip && !isVip, onSelect, opt, onDismiss)::invoke)
        }
    }
}

/**
 * The image host's pictures: a tap inserts the picture as Markdown at the caret; the add button
 * uploads one from the device first.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun EditorImagesSheet(app: YunjiApplication, repository: ImagesRepository, editorRef: MutableState<CodeEditor?>, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(true) }
    val busy = remember { mutableStateOf(false) }
    val images = remember { mutableStateOf<List<ImageItem>>(emptyList()) }
    val importCount = remember { mutableStateOf(0) }
    val imported = remember { mutableStateOf(false) }
    val load = remember { ImagePickerLoadAction(loading, repository, images) }
    // Loads on opening and again after each picture imported.
    LaunchedEffect(importCount.value) { load(this) }
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // A picture that cannot be read is told at once; the spinner only shows for an upload.
            val file = copyUriToCache(app, uri)
            if (file == null) scope.launch { imagePickerErrorToast() } else {
                busy.value = true
                scope.launch { importImage(repository, file, importCount, imported, busy) }
            }
        }
    }
    val scheme = MaterialTheme.colorScheme
    AppBottomSheet(onDismiss = onDismiss) {
        with(ImagePickerSheetContent(busy.value, ImagePickAction(pick, 2) as () -> Unit, scheme, { item ->
            editorRef.value?.let { EditorOps.replaceSelection(it, "![${item.image}](${item.url(AuthHolder.name.orEmpty())})") }
            onDismiss()
        }, loading, images)) { Content() }
    }
}

/** The TextMate language of a language label ("Markdown" → "markdown"); plain text has none. */
internal fun String.toHighlightLanguage(): String = when (this) {
    "TypeScript" -> "javascript"
    "Markdown", "JSON", "HTML", "JavaScript", "CSS", "Lua", "PHP" -> lowercase()
    else -> ""
}

/** The read-only view of a bought document: the seller's current text, loaded by goods id. */
@Composable
private fun SellerLiveScreen(liveView: SellerLiveView, repository: DocsRepository, onBack: () -> Unit) {
    val editorRef = remember { mutableStateOf<CodeEditor?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val content = remember { mutableStateOf<String?>(null) }
    val fontSize = remember { mutableFloatStateOf(14f) }
    val wrap = remember { mutableStateOf(true) }
    val darkMode = MaterialTheme.colorScheme.surface.luminance() < 0.5f
    LaunchedEffect(liveView) { loadSellerLiveContent(loading, error, repository, liveView, content) }
    Scaffold(topBar = { SellerLiveTopBar(liveView, onBack) }, content = SellerLiveContent(editorRef, darkMode, null, liveView, loading, error, content, fontSize, wrap))
}
